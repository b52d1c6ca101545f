package uk.co.quarator.appcore.renderer.internal.previews

import androidx.compose.foundation.layout.Column
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.tooling.preview.PreviewParameterProvider
import uk.co.quarator.appcore.renderer.internal.appcoretheme.AppCoreTheme
import uk.co.quarator.appcore.renderer.internal.showcase.CaptionedContent

/**
 * The captioned examples of a component's data that its previews show.
 */
abstract class PreviewData<T> : PreviewParameterProvider<CaptionedContent<T>>

/**
 * Shows a cell preview in light and dark mode and at a large font scale.
 */
@Preview(name = "Light")
@Preview(name = "Dark", uiMode = android.content.res.Configuration.UI_MODE_NIGHT_YES)
@Preview(name = "Font scale 2", fontScale = 2f)
annotation class CellPreviews

/**
 * Shows content under a label.
 */
@Composable
fun PreviewLabel(label: String, content: @Composable () -> Unit) {
    Column {
        Text(text = label, style = AppCoreTheme.typography.labelMedium, color = AppCoreTheme.colors.onSurfaceVariant)
        content()
    }
}
