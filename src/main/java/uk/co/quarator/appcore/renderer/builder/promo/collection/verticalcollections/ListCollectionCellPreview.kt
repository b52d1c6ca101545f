/*
 * Renders ListCollectionCell once as a preview, with fixed spacing, the System colour mode and no
 * child content.
 */
package uk.co.quarator.appcore.renderer.builder.promo.collection.verticalcollections

import androidx.compose.runtime.Composable
import uk.co.quarator.appcore.renderer.internal.appcoretheme.spacing.CellSpacing
import uk.co.quarator.appcore.renderer.shared.datatypes.Spacing
import uk.co.quarator.appcore.renderer.theme.api.model.ColourMode

class ListCollectionCellPreview {
    @Composable
    fun Content() {
        // Outer spacing is none vertically and follows the theme horizontally, and the trailing
        // lambda is left empty.
        ListCollectionCell(
            CellSpacing(
                verticalOuterSpacing = Spacing.None,
                horizontalOuterSpacing = Spacing.Theme
            ),
            ColourMode.System
        ) {
        }
    }
}
