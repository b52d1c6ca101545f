/*
 * Contract for reading and writing one NotificationToggleState per NotificationToggle;
 * PreferencesRepository extends it and NoOpNotificationsPreferencesRepository answers it with
 * constant results.
 */
package uk.co.quarator.chrysalis.core.sharedpreferences

import uk.co.quarator.analytics.push_notifications.notificationsettings.NotificationToggle
import uk.co.quarator.analytics.push_notifications.notificationsettings.NotificationToggleState

interface NotificationsPreferencesRepository {
    fun getNotificationToggleState(toggle: NotificationToggle): NotificationToggleState

    fun setNotificationToggleState(
        toggle: NotificationToggle,
        value: NotificationToggleState
    )
}
