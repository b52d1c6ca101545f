/*
 * Renders the expanded vignette preview in a BillboardPromoCell built from
 * CellSpacing(Spacing.Theme), nested inside BillboardPromoPlugin.BillboardTheme.
 */
package uk.co.quarator.appcore.renderer.component.billboard.promo

import androidx.compose.runtime.Composable
import uk.co.quarator.appcore.renderer.component.billboard.promo.expanded.BillboardExpandedWithVignettePreview
import uk.co.quarator.appcore.renderer.internal.appcoretheme.spacing.CellSpacing
import uk.co.quarator.appcore.renderer.shared.datatypes.Spacing

object BillboardThemedCellPreview {
    @Composable
    fun content() {
        // The cell is composed inside BillboardTheme's content lambda, so anything that wrapper
        // supplies to its content reaches the cell.
        BillboardPromoPlugin.BillboardTheme {
            // Spacing.Theme is passed by position and fills CellSpacing's first parameter,
            // whatever that parameter is.
            BillboardPromoCell(
                cellSpacing = CellSpacing(
                    Spacing.Theme
                ),
                lambda = { BillboardExpandedWithVignettePreview() }
            )
        }
    }
}
