/*
 * Draws a story's timestamps in a padded column. The first publish time is always shown, and the
 * last publish time is shown with its prefix only when the two strings differ.
 */
package uk.co.quarator.appcore.renderer.component.timestamp

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import uk.co.quarator.appcore.renderer.component.timestamp.datatypes.TimestampData
import uk.co.quarator.appcore.renderer.internal.RendererPlugin
import uk.co.quarator.appcore.renderer.internal.appcoretheme.AppCoreTheme
import uk.co.quarator.appcore.renderer.internal.appcoretheme.spacing.horizontalDp
import uk.co.quarator.appcore.renderer.internal.appcoretheme.spacing.verticalDp
import uk.co.quarator.appcore.renderer.shared.AppCoreRenderer

/**
 * Draws when a story was published and, when it has changed since, when it was updated.
 */
class TimestampPlugin : RendererPlugin<TimestampData> {
    @Composable
    override fun Composable(data: TimestampData, renderer: AppCoreRenderer) {
        // Each axis converts its own Spacing value to dp through the horizontalDp and verticalDp
        // helpers.
        Column(Modifier.padding(horizontal = data.horizontalSpacing.horizontalDp(), vertical = data.verticalSpacing.verticalDp())) {
            Text(data.firstPublishTimestamp, color = AppCoreTheme.colors.onSurfaceVariant, style = AppCoreTheme.typography.bodySmall)
            // The values are compared as plain strings. For example, first "10:00" and last
            // "10:00" show one line, while first "10:00" and last "12:30" add a second line
            // reading the prefix, a space, then "12:30".
            if (data.lastPublishTimestamp != data.firstPublishTimestamp) {
                Text(
                    "${data.lastPublishTimestampPrefix} ${data.lastPublishTimestamp}",
                    color = AppCoreTheme.colors.onSurfaceVariant,
                    style = AppCoreTheme.typography.bodySmall,
                )
            }
        }
    }
}
