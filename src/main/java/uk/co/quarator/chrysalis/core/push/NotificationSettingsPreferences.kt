/*
 * Adapts the app's notifications preferences repository to the push library's settings interface,
 * one lookup per toggle.
 */
package uk.co.quarator.chrysalis.core.push

import uk.co.quarator.analytics.push_notifications.notificationsettings.NotificationSettingsPreferencesInterface
import uk.co.quarator.analytics.push_notifications.notificationsettings.NotificationToggle
import uk.co.quarator.analytics.push_notifications.notificationsettings.NotificationToggleState
import uk.co.quarator.chrysalis.core.sharedpreferences.NotificationsPreferencesRepository

/**
 * The notification toggles as the app's preferences hold them.
 */
class NotificationSettingsPreferences(
    private val preferencesRepository: NotificationsPreferencesRepository,
) : NotificationSettingsPreferencesInterface {
    /**
     * Despite its name, this returns the repository's NotificationToggleState unchanged rather
     * than a Boolean, and it adds no default or caching.
     */
    override fun isNotificationToggleEnabled(toggle: NotificationToggle): NotificationToggleState =
        preferencesRepository.getNotificationToggleState(toggle)
}
