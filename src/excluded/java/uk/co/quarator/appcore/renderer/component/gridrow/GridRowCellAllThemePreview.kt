/*
 * Renders one GridRowCell from the shared preview content, renderer and colour mode, with spacing
 * taken from the allTheme factory.
 */
package uk.co.quarator.appcore.renderer.component.gridrow

import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.Preview
import uk.co.quarator.appcore.renderer.internal.appcoretheme.spacing.CellSpacing

internal object GridRowCellAllThemePreview {
    @Preview
    @Composable
    fun renderPreview() {
        // Only the spacing argument differs from the other cell previews.
        GridRowCell(
            content = GridRowCellPreviews.smallPreviewContent,
            renderer = GridRowCellPreviews.previewRenderer,
            spacing = CellSpacing.allTheme(),
            colourMode = GridRowCellPreviews.previewColourMode
        )
    }
}
