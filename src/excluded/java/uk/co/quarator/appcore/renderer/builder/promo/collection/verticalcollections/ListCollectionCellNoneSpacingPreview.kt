/*
 * Renders a ListCollectionCell preview with no start or end margin in the system colour mode. The
 * cell's content comes from ListCollectionCellRowListPreviewFirst.
 */
package uk.co.quarator.appcore.renderer.builder.promo.collection.verticalcollections

import androidx.compose.runtime.Composable

import uk.co.quarator.appcore.renderer.internal.appcoretheme.spacing.CellSpacing
import uk.co.quarator.appcore.renderer.shared.datatypes.Spacing
import uk.co.quarator.appcore.renderer.theme.api.model.ColourMode

private object ListCollectionCellNoneSpacingPreview {
    @Composable
    fun renderPreview() {
        // Spacing.None on both sides is the only thing that sets this preview apart from the Theme
        // spacing variants, which build the same cell.
        ListCollectionCell(
                spacing = CellSpacing(
                        startMargin = Spacing.None,
                        endMargin = Spacing.None,
                ),
                colourMode = ColourMode.System,
                content = { ListCollectionCellRowListPreviewFirst.renderPreview() }
        )
    }
}
