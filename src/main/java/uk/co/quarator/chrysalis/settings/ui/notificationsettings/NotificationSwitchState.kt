/*
 * Describes one settings switch: its toggle, title and subheading string resources, enabled and
 * checked flags, and the callback run with the new checked value.
 */
package uk.co.quarator.chrysalis.settings.ui.notificationsettings

import androidx.annotation.StringRes
import uk.co.quarator.analytics.push_notifications.notificationsettings.NotificationToggle

class NotificationSwitchState(
    val toggle: NotificationToggle,
    @StringRes val titleRes: Int,
    @StringRes val subheadingRes: Int,
    val isEnabled: Boolean,
    val isChecked: Boolean,
    val onCheckedChanged: (Boolean) -> Unit,
)
