/*
 * Puts CellPreviewsDefaultPreview inside SectionHeaderCell, with Spacing.Theme as the only
 * argument to CellSpacing, given by position. The chain ends at
 * SectionHeaderCellPreviews.clickableHeader.
 */
package uk.co.quarator.appcore.renderer.component.section.header

import androidx.compose.runtime.Composable
import uk.co.quarator.appcore.renderer.internal.appcoretheme.spacing.CellSpacing
import uk.co.quarator.appcore.renderer.shared.datatypes.Spacing

internal object ThemedSpacingCellPreview {
    @Composable
    fun Content() {
        // LeftThemeSpacingCellPreview uses the same spacing with a cell that ends at plainHeader.
        SectionHeaderCell(
            spacing = CellSpacing(Spacing.Theme),
            cell = SectionHeaderCellLambdas.cellPreviewsDefaultLambda,
        )
    }
}
