/*
 * Renders one GridRowCell from the shared preview content, renderer and colour mode, with the
 * spacing between its items set to the theme value.
 */
package uk.co.quarator.appcore.renderer.component.gridrow

import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.Preview
import uk.co.quarator.appcore.renderer.internal.appcoretheme.spacing.CellSpacing
import uk.co.quarator.appcore.renderer.shared.datatypes.Spacing

internal object GridRowCellOtherThemePreview {
    @Preview
    @Composable
    fun renderPreview() {
        // Only itemSpacing is named, so the padding fields of CellSpacing keep their defaults.
        GridRowCell(
            content = GridRowCellPreviews.smallPreviewContent,
            renderer = GridRowCellPreviews.previewRenderer,
            spacing = CellSpacing(
                itemSpacing = Spacing.Theme
            ),
            colourMode = GridRowCellPreviews.previewColourMode
        )
    }
}
