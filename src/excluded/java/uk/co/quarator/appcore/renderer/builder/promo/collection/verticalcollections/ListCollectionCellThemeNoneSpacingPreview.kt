/*
 * Renders a ListCollectionCell preview with a theme margin at the start and none at the end, in
 * the system colour mode. The content comes from ListCollectionCellRowListPreviewFourth.
 */
package uk.co.quarator.appcore.renderer.builder.promo.collection.verticalcollections

import androidx.compose.runtime.Composable

import uk.co.quarator.appcore.renderer.internal.appcoretheme.spacing.CellSpacing
import uk.co.quarator.appcore.renderer.shared.datatypes.Spacing
import uk.co.quarator.appcore.renderer.theme.api.model.ColourMode

private object ListCollectionCellThemeNoneSpacingPreview {
    @Composable
    fun renderPreview() {
        // Mixing Theme at the start with None at the end shows an asymmetric inset next to the
        // all-None and all-Theme previews.
        ListCollectionCell(
                spacing = CellSpacing(
                        startMargin = Spacing.Theme,
                        endMargin = Spacing.None,
                ),
                colourMode = ColourMode.System,
                content = { ListCollectionCellRowListPreviewFourth.renderPreview() }
        )
    }
}
