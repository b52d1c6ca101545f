/*
 * Puts CellPreviewsSecondPreview inside SectionHeaderCell, with Spacing.Theme as both positional
 * arguments to CellSpacing. The chain ends at SectionHeaderCellPreviews.plainHeader.
 */
package uk.co.quarator.appcore.renderer.component.section.header

import androidx.compose.runtime.Composable
import uk.co.quarator.appcore.renderer.internal.appcoretheme.spacing.CellSpacing
import uk.co.quarator.appcore.renderer.shared.datatypes.Spacing

internal object ThemedBothSpacingPreview {
    @Composable
    fun Content() {
        // The spacing matches ThemedBothSpacingHeaderPreview, and only the header behind the cell
        // differs.
        SectionHeaderCell(
            spacing = CellSpacing(Spacing.Theme, Spacing.Theme),
            cell = SectionHeaderCellLambdas.cellPreviewsSecondLambda,
        )
    }
}
