/*
 * Draws one notification setting as a tappable row, with a title and subheading from string
 * resources on the start side and a Switch pushed to the end. All state and the change callback
 * come from the given NotificationSwitchState, so the row holds no state of its own and only shows
 * what the caller passes in. The outer Box handles taps and gives accessibility services a single
 * description, while the inner Row only lays out the content. The preview renders one enabled,
 * checked row in the News theme with a no-op callback.
 */
package uk.co.quarator.chrysalis.settings.ui.notificationsettings.compose

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Switch
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.role
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import uk.co.quarator.analytics.push_notifications.notificationsettings.NotificationToggle
import uk.co.quarator.appcore.renderer.internal.appcoretheme.SelectAppCoreTheme
import uk.co.quarator.appcore.renderer.theme.api.ServiceTheme
import uk.co.quarator.appcore.renderer.theme.api.model.Service
import uk.co.quarator.chrysalis.settings.R
import uk.co.quarator.chrysalis.settings.ui.notificationsettings.NotificationSwitchState

// ------------------------
// PREVIEW
// ------------------------

@Preview
@Composable
fun PreviewNotificationSettingsOption() = SelectAppCoreTheme(service = Service.News) {
    MenuSwitch(
        state = NotificationSwitchState(
            toggle = NotificationToggle.BreakingNews,
            titleRes = R.string.settings_news_notifications_title,
            subheadingRes = R.string.settings_news_notifications_subheading,
            isChecked = true,
            onCheckedChanged = {},
            isEnabled = true,
        ),
    )
}

// ------------------------
// PREVIEWED COMPOSABLE
// ------------------------

@Composable
internal fun MenuSwitch(
    state: NotificationSwitchState,
) {
    // These are resolved outside the semantics block because they feed the spoken description
    // built below.
    val title = stringResource(id = state.titleRes)
    val subheading = stringResource(id = state.subheadingRes)
    // The whole row is the tap target. A disabled row ignores taps, and the callback gets the
    // state the tap switches to.
    Box(
        modifier = Modifier
            .clickable(
                onClickLabel = "toggle",
                onClick = { if (state.isEnabled) state.onCheckedChanged(!state.isChecked) },
            )
            .clearAndSetSemantics {
                // The Box is exposed as one switch-role node, which replaces the separate
                // semantics of the texts and Switch inside it.
                role = Role.Switch
                // The description joins title, subheading and state. For example, a checked row
                // titled "A" with subheading "B" reads "A, B, ON".
                contentDescription = buildString {
                    append(title)
                    append(", ")
                    append(subheading)
                    append(", ")
                    append(if (state.isChecked) "ON" else "OFF")
                }
            },
        contentAlignment = Alignment.TopStart,
    ) {
        // The padding sits inside the Box, so the padded margin is also part of the tap target.
        Row(
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically,
            modifier = Modifier.padding(horizontal = 16.dp, vertical = 12.dp),
        ) {
            Column(
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                // The test tag lets tests find the title text.
                Text(
                    text = stringResource(id = state.titleRes),
                    modifier = Modifier.testTag("notification_settings_title"),
                    style = ServiceTheme.typography.bodyLarge,
                )
                // The subheading uses a muted colour and a smaller style than the title.
                Text(
                    text = stringResource(id = state.subheadingRes),
                    color = ServiceTheme.colors.onSurfaceVariant,
                    style = ServiceTheme.typography.bodyMedium,
                )
            }
            // The weighted Spacer takes up all the free width, which keeps the Switch at the end
            // edge whatever the text length.
            Spacer(modifier = Modifier.weight(1f))
            // The Switch gets an empty callback, so changes go through the Box's click handler.
            // The Switch only shows the checked and enabled state.
            Switch(checked = state.isChecked, onCheckedChange = {}, enabled = state.isEnabled)
        }
    }
}
