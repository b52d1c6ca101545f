package uk.co.quarator.chrysalis.core.sharedpreferences

import uk.co.quarator.analytics.push_notifications.notificationsettings.NotificationToggle
import uk.co.quarator.analytics.push_notifications.notificationsettings.NotificationToggleState

/**
 * Every toggle reads as ENABLED and writes are dropped, so a read never reflects an earlier set.
 */
class NoOpNotificationsPreferencesRepository :
    NotificationsPreferencesRepository {
    /**
     * The toggle argument is ignored.
     */
    override fun getNotificationToggleState(toggle: NotificationToggle): NotificationToggleState {
        return NotificationToggleState.ENABLED
    }

    override fun setNotificationToggleState(
        toggle: NotificationToggle,
        value: NotificationToggleState
    ) = Unit
}
