package uk.co.quarator.chrysalis.settings.ui.notificationsettings.compose

import androidx.compose.runtime.Composable

/**
 * Tooltip for the notification settings screen; this variant renders nothing.
 */
@Composable
fun NotificationSettingsTooltip() {
}
