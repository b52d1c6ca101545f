/*
 * Puts CellPreviewsFifthPreview inside SectionHeaderCell, with Spacing.Theme as both positional
 * arguments to CellSpacing. The chain ends at SectionHeaderCellPreviews.clickableHeader.
 */
package uk.co.quarator.appcore.renderer.component.section.header

import androidx.compose.runtime.Composable
import uk.co.quarator.appcore.renderer.internal.appcoretheme.spacing.CellSpacing
import uk.co.quarator.appcore.renderer.shared.datatypes.Spacing

internal object ThemedBothSpacingHeaderPreview {
    @Composable
    fun Content() {
        // ThemedBothSpacingPreview passes the same spacing, but its cell ends at plainHeader.
        SectionHeaderCell(
            spacing = CellSpacing(Spacing.Theme, Spacing.Theme),
            cell = SectionHeaderCellLambdas.cellPreviewsFifthLambda,
        )
    }
}
