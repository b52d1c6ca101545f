/*
 * Places the default vignette preview inside a BillboardPromoCell that uses CellSpacing with all
 * its default values, and no BillboardTheme around it.
 */
package uk.co.quarator.appcore.renderer.component.billboard.promo

import androidx.compose.runtime.Composable
import uk.co.quarator.appcore.renderer.component.billboard.promo.default_.BillboardWithVignettePreview
import uk.co.quarator.appcore.renderer.internal.appcoretheme.spacing.CellSpacing

object BillboardPromoCellNoThemeSpacedPreview {
    @Composable
    fun content() {
        // The preview goes in as a lambda, so BillboardPromoCell decides whether and when it is
        // composed.
        BillboardPromoCell(
            cellSpacing = CellSpacing(),
            lambda = { BillboardWithVignettePreview() }
        )
    }
}
