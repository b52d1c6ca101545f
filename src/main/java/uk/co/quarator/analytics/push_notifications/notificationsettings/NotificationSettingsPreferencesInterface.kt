/*
 * Reports whether a given notification toggle is enabled or disabled.
 */
package uk.co.quarator.analytics.push_notifications.notificationsettings

interface NotificationSettingsPreferencesInterface {
    fun isNotificationToggleEnabled(toggle: NotificationToggle): NotificationToggleState
}
