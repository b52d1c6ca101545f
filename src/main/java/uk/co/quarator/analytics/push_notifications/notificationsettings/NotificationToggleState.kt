/*
 * Converts between NotificationToggleState and Boolean in both directions; ENABLED maps to true
 * and DISABLED to false, so a round trip returns the original value.
 */
package uk.co.quarator.analytics.push_notifications.notificationsettings

fun NotificationToggleState.toBoolean(): Boolean =
    when (this) {
        NotificationToggleState.ENABLED -> true
        NotificationToggleState.DISABLED -> false
    }

fun Boolean.toNotificationToggleState(): NotificationToggleState =
    when (this) {
        true -> NotificationToggleState.ENABLED
        false -> NotificationToggleState.DISABLED
    }

/**
 * Whether a notification toggle is on.
 */
enum class NotificationToggleState {
    ENABLED,
    DISABLED
}
