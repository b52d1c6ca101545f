/*
 * Renders the byline's secondary line in bodyMedium with the muted onSurfaceVariant colour, tagged
 * BylineSupportingText for tests.
 */
package uk.co.quarator.appcore.renderer.component.byline.elements

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import uk.co.quarator.appcore.renderer.internal.appcoretheme.AppCoreTheme

@Composable
internal fun BylineSupportingText(text: String) {
    val fgColor = AppCoreTheme.colors.onSurfaceVariant

    Text(
        text = text,
        modifier = Modifier.testTag("BylineSupportingText"),
        color = fgColor,
        style = AppCoreTheme.typography.bodyMedium,
    )
}
