/*
 * Renders the default vignette preview in a BillboardPromoCell with Spacing.Theme as its top and
 * bottom outer spacing, nested inside BillboardPromoPlugin.BillboardTheme.
 */
package uk.co.quarator.appcore.renderer.component.billboard.promo

import androidx.compose.runtime.Composable
import uk.co.quarator.appcore.renderer.component.billboard.promo.default_.BillboardWithVignettePreview
import uk.co.quarator.appcore.renderer.internal.appcoretheme.spacing.CellSpacing
import uk.co.quarator.appcore.renderer.shared.datatypes.Spacing

object BillboardThemeUnspacedPreview {
    @Composable
    fun content() {
        // The cell is composed inside BillboardTheme's content lambda, whereas the cell previews
        // without a theme call BillboardPromoCell directly.
        BillboardPromoPlugin.BillboardTheme {
            // Both outer spacings are named, so any other CellSpacing parameter keeps its default,
            // and the preview lambda runs only when the cell invokes it.
            BillboardPromoCell(
                cellSpacing = CellSpacing(
                    bottomOuterSpacing = Spacing.Theme,
                    topOuterSpacing = Spacing.Theme
                ),
                lambda = { BillboardWithVignettePreview() }
            )
        }
    }
}
