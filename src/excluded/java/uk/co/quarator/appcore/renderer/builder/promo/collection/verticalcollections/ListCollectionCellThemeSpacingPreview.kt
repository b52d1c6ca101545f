/*
 * Renders a ListCollectionCell preview with theme margins on both sides in the system colour mode.
 * The content comes from ListCollectionCellRowListPreviewSecond.
 */
package uk.co.quarator.appcore.renderer.builder.promo.collection.verticalcollections

import androidx.compose.runtime.Composable

import uk.co.quarator.appcore.renderer.internal.appcoretheme.spacing.CellSpacing
import uk.co.quarator.appcore.renderer.shared.datatypes.Spacing
import uk.co.quarator.appcore.renderer.theme.api.model.ColourMode

private object ListCollectionCellThemeSpacingPreview {
    @Composable
    fun renderPreview() {
        ListCollectionCell(
                spacing = CellSpacing(
                        startMargin = Spacing.Theme,
                        endMargin = Spacing.Theme,
                ),
                colourMode = ColourMode.System,
                content = { ListCollectionCellRowListPreviewSecond.renderPreview() }
        )
    }
}
