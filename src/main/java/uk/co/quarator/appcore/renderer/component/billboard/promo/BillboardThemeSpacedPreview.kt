/*
 * Renders the default vignette preview in a BillboardPromoCell that uses CellSpacing with all its
 * default values, nested inside BillboardPromoPlugin.BillboardTheme.
 */
package uk.co.quarator.appcore.renderer.component.billboard.promo

import androidx.compose.runtime.Composable
import uk.co.quarator.appcore.renderer.component.billboard.promo.default_.BillboardWithVignettePreview
import uk.co.quarator.appcore.renderer.internal.appcoretheme.spacing.CellSpacing

object BillboardThemeSpacedPreview {
    @Composable
    fun content() {
        // The cell is composed inside BillboardTheme's content lambda rather than at the top level
        // of content.
        BillboardPromoPlugin.BillboardTheme {
            // CellSpacing() sets no argument, so every spacing value comes from the constructor's
            // defaults.
            BillboardPromoCell(
                cellSpacing = CellSpacing(),
                lambda = { BillboardWithVignettePreview() }
            )
        }
    }
}
