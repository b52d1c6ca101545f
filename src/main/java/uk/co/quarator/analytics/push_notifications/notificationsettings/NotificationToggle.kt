/*
 * Closed set of notification toggles, each with a fixed string key.
 */
package uk.co.quarator.analytics.push_notifications.notificationsettings

sealed class NotificationToggle(val key: String) {
    data object BreakingNews : NotificationToggle("notification_toggle_breaking_news")
    data object InDepth : NotificationToggle("notification_toggle_in_depth")
}
