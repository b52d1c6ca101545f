/*
 * Draws a section header for the notification settings screen: a horizontal divider, a 4dp gap,
 * then a label from string resources in the service theme's small title style and muted colour.
 * Merging semantics makes accessibility services treat the divider and label as one node. A
 * preview shows it in the News theme.
 */
package uk.co.quarator.chrysalis.settings.ui.notificationsettings.compose

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import uk.co.quarator.appcore.renderer.internal.appcoretheme.SelectAppCoreTheme
import uk.co.quarator.appcore.renderer.theme.api.ServiceTheme
import uk.co.quarator.appcore.renderer.theme.api.model.Service
import uk.co.quarator.chrysalis.settings.R

/**
 * A divider block with a visible header label.
 */
@Composable
internal fun NotificationSettingsDividerBlock(modifier: Modifier = Modifier) {
    // The caller's modifier comes first, then 16dp start and end padding and 24dp top padding.
    // There is no bottom padding, so the next item sits right under the label.
    Column(
        modifier = modifier
            .padding(
                start = 16.dp,
                top = 24.dp,
                end = 16.dp,
            )
            .semantics(mergeDescendants = true) {},
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        HorizontalDivider()
        Spacer(modifier = Modifier.height(4.dp))
        Text(
            text = stringResource(id = R.string.settings_notifications_divider_title),
            style = ServiceTheme.typography.titleSmall,
            color = ServiceTheme.colors.onSurfaceVariant,
        )
    }
}

/**
 * Shows the block alone inside the News service theme.
 */
@Preview
@Composable
fun PreviewNotificationSettingsDividerBlock() = SelectAppCoreTheme(service = Service.News) {
    NotificationSettingsDividerBlock()
}
