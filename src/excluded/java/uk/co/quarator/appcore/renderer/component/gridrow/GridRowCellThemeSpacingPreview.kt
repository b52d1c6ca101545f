/*
 * Renders one GridRowCell from the shared preview content, renderer and colour mode, with theme
 * padding on its leading and trailing sides.
 */
package uk.co.quarator.appcore.renderer.component.gridrow

import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.Preview
import uk.co.quarator.appcore.renderer.internal.appcoretheme.spacing.CellSpacing
import uk.co.quarator.appcore.renderer.shared.datatypes.Spacing

internal object GridRowCellThemeSpacingPreview {
    @Preview
    @Composable
    fun renderPreview() {
        // Top and bottom padding and item spacing are not passed, so they keep their CellSpacing
        // defaults.
        GridRowCell(
            content = GridRowCellPreviews.smallPreviewContent,
            renderer = GridRowCellPreviews.previewRenderer,
            spacing = CellSpacing(
                leadingPadding = Spacing.Theme,
                trailingPadding = Spacing.Theme
            ),
            colourMode = GridRowCellPreviews.previewColourMode
        )
    }
}
