/*
 * Calls SectionHeaderCellPreviews.clickableHeader, and cellPreviewsBasicLambda passes it to
 * NoSpacingBareCellPreview as the cell.
 */
package uk.co.quarator.appcore.renderer.component.section.header

import androidx.compose.runtime.Composable

internal object CellPreviewsBasicPreview {
    @Composable
    fun Content() {
        SectionHeaderCellPreviews.clickableHeader()
    }
}
