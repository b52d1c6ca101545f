/*
 * Renders the master-toggle explainer string as small, muted text, with its colour and typography
 * taken from ServiceTheme, and includes a preview that shows it inside the News service theme.
 */
package uk.co.quarator.chrysalis.settings.ui.notificationsettings.compose

import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import uk.co.quarator.appcore.renderer.internal.appcoretheme.SelectAppCoreTheme
import uk.co.quarator.appcore.renderer.theme.api.ServiceTheme
import uk.co.quarator.appcore.renderer.theme.api.model.Service
import uk.co.quarator.chrysalis.settings.R

@Composable
internal fun NotificationToggleExplainer(
    modifier: Modifier = Modifier,
) {
    // The padding is added to the caller's modifier rather than replacing it, so the 16dp sides
    // and 8dp bottom stack on top of whatever the caller passed.
    Text(
        text = stringResource(id = R.string.settings_notifications_master_toggle_explainer_text),
        modifier = modifier.padding(start = 16.dp, end = 16.dp, bottom = 8.dp),
        color = ServiceTheme.colors.onSurfaceVariant,
        style = ServiceTheme.typography.bodySmall
    )
}

@Preview
@Composable
fun NotificationToggleExplainerPreview() {
    // The preview wraps the explainer in SelectAppCoreTheme for the News service, so the
    // ServiceTheme colour and typography lookups resolve to that service's values.
    SelectAppCoreTheme(service = Service.News, content = {
        NotificationToggleExplainer()
    })
}
