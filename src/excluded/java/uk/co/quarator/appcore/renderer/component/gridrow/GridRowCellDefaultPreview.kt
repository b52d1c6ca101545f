/*
 * Renders one GridRowCell with the shared preview content, renderer and colour mode.
 */
package uk.co.quarator.appcore.renderer.component.gridrow

import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.Preview
import uk.co.quarator.appcore.renderer.internal.appcoretheme.spacing.CellSpacing

internal object GridRowCellDefaultPreview {
    @Preview
    @Composable
    fun renderPreview() {
        // CellSpacing gets no arguments, so every spacing field keeps the default it declares.
        GridRowCell(
            content = GridRowCellPreviews.smallPreviewContent,
            renderer = GridRowCellPreviews.previewRenderer,
            spacing = CellSpacing (),
            colourMode = GridRowCellPreviews.previewColourMode
        )
    }
}
