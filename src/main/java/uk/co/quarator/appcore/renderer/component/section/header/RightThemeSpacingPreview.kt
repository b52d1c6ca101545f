/*
 * Puts CellPreviewsSixthPreview inside SectionHeaderCell and sets only horizontalOuterSpacing, by
 * name, to Spacing.Theme. Every other CellSpacing parameter keeps its default, and the chain ends
 * at SectionHeaderCellPreviews.plainHeader.
 */
package uk.co.quarator.appcore.renderer.component.section.header

import androidx.compose.runtime.Composable
import uk.co.quarator.appcore.renderer.internal.appcoretheme.spacing.CellSpacing
import uk.co.quarator.appcore.renderer.shared.datatypes.Spacing

internal object RightThemeSpacingPreview {
    @Composable
    fun Content() {
        SectionHeaderCell(
            spacing =
                CellSpacing(
                    horizontalOuterSpacing = Spacing.Theme,
                ),
            cell = SectionHeaderCellLambdas.cellPreviewsSixthLambda,
        )
    }
}
