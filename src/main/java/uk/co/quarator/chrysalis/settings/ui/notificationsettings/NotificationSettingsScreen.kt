/*
 * Draws the news notification settings screen from a view model's state and routes the view
 * model's one-off side effects to callbacks. State is collected with lifecycle awareness, and each
 * read of it during composition ties recomposition to its changes. On first composition the screen
 * sends an Initialise intent, then collects side effects in the same coroutine, handling
 * navigation and tag subscription events. Each option in the state becomes a switch, with extra
 * content chosen by its toggle kind.
 */
package uk.co.quarator.chrysalis.settings.ui.notificationsettings

import android.content.res.Configuration
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import uk.co.quarator.analytics.push_notifications.notificationsettings.NotificationToggle
import uk.co.quarator.appcore.renderer.internal.appcoretheme.SelectAppCoreTheme
import uk.co.quarator.appcore.renderer.theme.api.model.Service
import uk.co.quarator.chrysalis.core.sharedpreferences.NoOpNotificationsPreferencesRepository
import uk.co.quarator.chrysalis.settings.ui.notificationsettings.compose.MenuSwitch
import uk.co.quarator.chrysalis.settings.ui.notificationsettings.compose.NotificationSettingsDividerBlock
import uk.co.quarator.chrysalis.settings.ui.notificationsettings.compose.NotificationSettingsTooltip
import uk.co.quarator.chrysalis.settings.ui.notificationsettings.compose.NotificationToggleExplainer
import uk.co.quarator.chrysalis.settings.ui.notificationsettings.compose.NotificationsAppBar

@Composable
fun NotificationsSettingsScreen(
    viewModel: NotificationSettingsViewModel,
    navigateBack: () -> Unit
) {
    val state = viewModel.state.collectAsStateWithLifecycle()
    // Keyed on Unit, so this runs once while the screen stays in composition and is cancelled when
    // it leaves. The intent is sent before collection starts, and collect suspends for the
    // effect's whole lifetime, so anything placed after it in this block would never run.
    LaunchedEffect(Unit) {
        viewModel.sendIntent(NotificationSettingsIntent.Initialise())
        viewModel.sideEffects.collect { sideEffect ->
            when (sideEffect) {
                NotificationSettingsSideEffect.Navigate.ToPermissions -> navigateToPermissions()
                NotificationSettingsSideEffect.Navigate.Back -> navigateBack()
                is NotificationSettingsSideEffect.Subscription.SubscribeToTag -> subscribeToTag(tag = sideEffect.tag)
                is NotificationSettingsSideEffect.Subscription.UnsubscribeFromTag -> unsubscribeFromTag(tag = sideEffect.tag)
            }
        }
    }

    SelectAppCoreTheme(
        service = Service.News
    ) {
        Scaffold(
            topBar = { NotificationsAppBar(navigateBack = navigateBack) },
            contentWindowInsets = WindowInsets(top = 0.dp)
        ) { paddingValues ->
            Surface(modifier = Modifier.padding(top = paddingValues.calculateTopPadding())) {
                    Column(verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
                        // The tooltip sits above every option and appears only while the state
                        // says permissions are required.
                        if (state.readScreenState().isPermissionsRequired) {
                            NotificationSettingsTooltip()
                        }

                        // Options are drawn in the order the state lists them. BreakingNews gets
                        // its explainer below its switch, while InDepth gets a divider above its
                        // switch, so the divider separates the two groups.
                        state.readScreenState().notificationStates.forEach { option ->
                            when (option.toggle) {
                                NotificationToggle.BreakingNews -> {
                                    MenuSwitch(state = option)
                                    NotificationToggleExplainer()
                                }
                                NotificationToggle.InDepth -> {
                                    NotificationSettingsDividerBlock()
                                    MenuSwitch(state = option)
                                }
                            }

                        }
                    }
                }
        }
    }
}

@Preview(showSystemUi = true)
@Composable
fun PreviewNotificationsScreen() {
    NotificationsSettingsScreen(viewModel = createPreviewViewModel(), navigateBack = ::ignoreBack)
}

/**
 * Night mode is combined with the normal UI type so that this preview renders the dark theme.
 */
@Preview(showSystemUi = true, uiMode = Configuration.UI_MODE_NIGHT_YES or Configuration.UI_MODE_TYPE_NORMAL)
@Composable
fun PreviewNotificationsScreenDarkMode() {
    NotificationsSettingsScreen(viewModel = createPreviewViewModel(), navigateBack = ::ignoreBackDarkMode)
}

/**
 * Reading value here, inside composition, subscribes the calling scope, so the screen recomposes
 * when the view model publishes a new ScreenUpdated.
 */
private fun  State<NotificationSettingsState.ScreenUpdated>.readScreenState() = this.value
private fun unsubscribeFromTag(tag: String) {}

private fun subscribeToTag(tag: String) {}

/**
 * Each call builds a separate view model backed by a no-op preferences repository, so the two
 * previews share no state.
 */
private fun createPreviewViewModel() = NotificationSettingsViewModel(NoOpNotificationsPreferencesRepository())

private fun navigateToPermissions() {
}

private fun ignoreBackDarkMode() {
}

private fun ignoreBack() {
}
