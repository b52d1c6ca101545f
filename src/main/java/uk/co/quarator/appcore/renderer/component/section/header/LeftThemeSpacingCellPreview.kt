/*
 * Puts CellPreviewsThirdPreview inside SectionHeaderCell, with Spacing.Theme as the only argument
 * to CellSpacing, given by position. The chain ends at SectionHeaderCellPreviews.plainHeader.
 */
package uk.co.quarator.appcore.renderer.component.section.header

import androidx.compose.runtime.Composable
import uk.co.quarator.appcore.renderer.internal.appcoretheme.spacing.CellSpacing
import uk.co.quarator.appcore.renderer.shared.datatypes.Spacing

internal object LeftThemeSpacingCellPreview {
    @Composable
    fun Content() {
        // ThemedSpacingCellPreview uses the same spacing, so the two previews differ only in the
        // header they put in the cell.
        SectionHeaderCell(
            spacing = CellSpacing(Spacing.Theme),
            cell = SectionHeaderCellLambdas.cellPreviewsThirdLambda,
        )
    }
}
