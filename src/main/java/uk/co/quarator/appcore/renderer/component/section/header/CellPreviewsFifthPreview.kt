/*
 * Calls SectionHeaderCellPreviews.clickableHeader, and cellPreviewsFifthLambda passes it to
 * ThemedBothSpacingHeaderPreview as the cell.
 */
package uk.co.quarator.appcore.renderer.component.section.header

import androidx.compose.runtime.Composable

internal object CellPreviewsFifthPreview {
    @Composable
    fun Content() {
        SectionHeaderCellPreviews.clickableHeader()
    }
}
