/*
 * The single screen state holds whether permissions are required and the list of switch states to
 * render.
 */
package uk.co.quarator.chrysalis.settings.ui.notificationsettings

sealed interface NotificationSettingsState {

    data class ScreenUpdated(
        val isPermissionsRequired: Boolean,
        val notificationStates: List<NotificationSwitchState>
    ) : NotificationSettingsState

}
