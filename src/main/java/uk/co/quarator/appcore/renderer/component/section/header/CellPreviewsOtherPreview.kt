/*
 * Calls SectionHeaderCellPreviews.plainHeader, and cellPreviewsOtherLambda passes it to
 * NoSpacingCellPreview as the cell.
 */
package uk.co.quarator.appcore.renderer.component.section.header

import androidx.compose.runtime.Composable

internal object CellPreviewsOtherPreview {
    @Composable
    fun Content() {
        SectionHeaderCellPreviews.plainHeader()
    }
}
