/*
 * Puts CellPreviewsBasicPreview inside SectionHeaderCell with a CellSpacing built from its
 * defaults alone. The chain ends at SectionHeaderCellPreviews.clickableHeader.
 */
package uk.co.quarator.appcore.renderer.component.section.header

import androidx.compose.runtime.Composable
import uk.co.quarator.appcore.renderer.internal.appcoretheme.spacing.CellSpacing

internal object NoSpacingBareCellPreview {
    @Composable
    fun Content() {
        SectionHeaderCell(
            spacing = CellSpacing(),
            cell = SectionHeaderCellLambdas.cellPreviewsBasicLambda,
        )
    }
}
