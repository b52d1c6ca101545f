/*
 * Calls SectionHeaderCellPreviews.plainHeader, and cellPreviewsSixthLambda passes it to
 * RightThemeSpacingPreview as the cell.
 */
package uk.co.quarator.appcore.renderer.component.section.header

import androidx.compose.runtime.Composable

internal object CellPreviewsSixthPreview {
    @Composable
    fun Content() {
        SectionHeaderCellPreviews.plainHeader()
    }
}
