/*
 * Calls SectionHeaderCellPreviews.clickableHeader, and cellPreviewsFourthLambda passes it to
 * RightThemeNoSpacingPreview as the cell.
 */
package uk.co.quarator.appcore.renderer.component.section.header

import androidx.compose.runtime.Composable

internal object CellPreviewsFourthPreview {
    @Composable
    fun Content() {
        SectionHeaderCellPreviews.clickableHeader()
    }
}
