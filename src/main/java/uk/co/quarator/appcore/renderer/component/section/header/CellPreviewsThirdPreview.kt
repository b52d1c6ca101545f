/*
 * Calls SectionHeaderCellPreviews.plainHeader, and cellPreviewsThirdLambda passes it to
 * LeftThemeSpacingCellPreview as the cell.
 */
package uk.co.quarator.appcore.renderer.component.section.header

import androidx.compose.runtime.Composable

internal object CellPreviewsThirdPreview {
    @Composable
    fun Content() {
        SectionHeaderCellPreviews.plainHeader()
    }
}
