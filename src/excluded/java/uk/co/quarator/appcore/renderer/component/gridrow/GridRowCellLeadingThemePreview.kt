/*
 * Renders one GridRowCell from the shared preview content, renderer and colour mode, with theme
 * spacing applied above and below the cell.
 */
package uk.co.quarator.appcore.renderer.component.gridrow

import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.Preview
import uk.co.quarator.appcore.renderer.internal.appcoretheme.spacing.CellSpacing
import uk.co.quarator.appcore.renderer.shared.datatypes.Spacing

internal object GridRowCellLeadingThemePreview {
    @Preview
    @Composable
    fun renderPreview() {
        // Only topPadding and bottomPadding are named, so every other CellSpacing field keeps its
        // default.
        GridRowCell(
            content = GridRowCellPreviews.smallPreviewContent,
            renderer = GridRowCellPreviews.previewRenderer,
            spacing = CellSpacing(
                topPadding = Spacing.Theme,
                bottomPadding = Spacing.Theme
            ),
            colourMode = GridRowCellPreviews.previewColourMode
        )
    }
}
