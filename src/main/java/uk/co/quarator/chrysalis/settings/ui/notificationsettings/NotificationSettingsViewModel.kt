/*
 * Holds the notification settings screen state for two switches and keeps each switch's checked
 * value in step with the notifications preferences repository. The screen sends an Initialise
 * intent, which rebuilds every switch from its stored toggle state and publishes the result
 * through the state flow. Toggling a switch calls its bound callback, which writes the new value
 * to the repository and then reruns the same rebuild, so the repository is read back after every
 * write.
 */
package uk.co.quarator.chrysalis.settings.ui.notificationsettings

import androidx.lifecycle.ViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import uk.co.quarator.analytics.push_notifications.notificationsettings.NotificationToggle
import uk.co.quarator.analytics.push_notifications.notificationsettings.toBoolean
import uk.co.quarator.analytics.push_notifications.notificationsettings.toNotificationToggleState
import uk.co.quarator.chrysalis.core.sharedpreferences.NotificationsPreferencesRepository
import uk.co.quarator.chrysalis.settings.R

class NotificationSettingsViewModel @Inject constructor(
    private val preferencesRepository: NotificationsPreferencesRepository,
) : ViewModel() {
    
    /**
     * Template switches, both starting enabled and unchecked; each rebuild maps over this list, so
     * the callbacks bound here stay attached to every published switch.
     */
    private val notificationSwitches: List<NotificationSwitchState> = listOf(
        NotificationSwitchState(
            toggle = NotificationToggle.BreakingNews,
            titleRes = R.string.settings_notifications_master_toggle_title,
            subheadingRes = R.string.settings_notifications_master_toggle_sub_title,
            isEnabled = true,
            isChecked = false,
            onCheckedChanged = ::onBreakingNewsChecked
        ),
        NotificationSwitchState(
            toggle = NotificationToggle.InDepth,
            titleRes = R.string.settings_notification_bbc_indepth_title,
            subheadingRes = R.string.settings_notification_bbc_indepth_sub_title,
            isEnabled = true,
            isChecked = false,
            onCheckedChanged = ::onInDepthChecked,
        ),
    )

    /**
     * Until Initialise runs, subscribers see both switches unchecked regardless of what is stored.
     */
    private val _state: MutableStateFlow<NotificationSettingsState.ScreenUpdated> = MutableStateFlow(
        NotificationSettingsState.ScreenUpdated(
            isPermissionsRequired = false,
            notificationStates = notificationSwitches
        )
    )

    val state: StateFlow<NotificationSettingsState.ScreenUpdated> = _state

    private val _sideEffects: MutableSharedFlow<NotificationSettingsSideEffect> = MutableSharedFlow()
    val sideEffects: SharedFlow<NotificationSettingsSideEffect> = _sideEffects

    // user has toggled the master (push) switch
    private fun onBreakingNewsChecked(isChecked: Boolean) = store(NotificationToggle.BreakingNews, isChecked)

    // user has toggled the child subscription switch
    private fun onInDepthChecked(isChecked: Boolean) = store(NotificationToggle.InDepth, isChecked)

    /**
     * Writing first and rebuilding after means the published isChecked is whatever the repository
     * returns for the toggle, not the value passed in.
     */
    private fun store(toggle: NotificationToggle, isChecked: Boolean) {
        preferencesRepository.setNotificationToggleState(toggle, isChecked.toNotificationToggleState())
        handleInitialise(NotificationSettingsIntent.Initialise())
    }

    /**
     * NotificationSwitchState is not a data class, so it has no copy; this builds a new instance
     * that keeps every field except isChecked, which is read from the repository.
     */
    private fun NotificationSwitchState.withStoredState() = NotificationSwitchState(
        toggle, titleRes, subheadingRes, isEnabled,
        preferencesRepository.getNotificationToggleState(toggle).toBoolean(), onCheckedChanged
    )

    fun updateState(new: NotificationSettingsState.ScreenUpdated) {
        _state.value = new
    }

    /**
     * Also resets isPermissionsRequired to false on every call, including calls made from store.
     */
    private fun handleInitialise(intent: NotificationSettingsIntent.Initialise) {
        // Each switch shows the state its toggle has in the preferences.
        updateState(_state.value.copy(
            isPermissionsRequired = false,
            notificationStates = notificationSwitches.map { it.withStoredState() }
        ))
    }

    /**
     * Entry point for the screen; Initialise is the one intent handled here.
     */
    fun sendIntent(intent: NotificationSettingsIntent) {
        when(intent) {
            is NotificationSettingsIntent.Initialise -> handleInitialise(intent)
        }
    }
}
