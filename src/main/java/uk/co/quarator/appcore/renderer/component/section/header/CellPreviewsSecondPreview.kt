/*
 * Calls SectionHeaderCellPreviews.plainHeader, and cellPreviewsSecondLambda passes it to
 * ThemedBothSpacingPreview as the cell.
 */
package uk.co.quarator.appcore.renderer.component.section.header

import androidx.compose.runtime.Composable

internal object CellPreviewsSecondPreview {
    @Composable
    fun Content() {
        SectionHeaderCellPreviews.plainHeader()
    }
}
