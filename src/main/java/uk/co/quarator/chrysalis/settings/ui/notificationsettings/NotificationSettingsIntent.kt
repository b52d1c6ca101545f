package uk.co.quarator.chrysalis.settings.ui.notificationsettings

/**
 * What the screen asks its view model to do.
 */
sealed interface NotificationSettingsIntent {
    /**
     * Sent once when the screen first composes.
     */
    class Initialise : NotificationSettingsIntent
}
