/*
 * Places the default vignette preview inside a BillboardPromoCell whose top and bottom outer
 * spacing are Spacing.Theme, called without any BillboardTheme wrapper.
 */
package uk.co.quarator.appcore.renderer.component.billboard.promo

import androidx.compose.runtime.Composable
import uk.co.quarator.appcore.renderer.component.billboard.promo.default_.BillboardWithVignettePreview
import uk.co.quarator.appcore.renderer.internal.appcoretheme.spacing.CellSpacing
import uk.co.quarator.appcore.renderer.shared.datatypes.Spacing

object BillboardPromoCellSpacedPreview {
    @Composable
    fun content() {
        // Only the two outer spacings are set, and they are set by name, so any other CellSpacing
        // parameter keeps its default.
        BillboardPromoCell(
            cellSpacing = CellSpacing(
                bottomOuterSpacing = Spacing.Theme,
                topOuterSpacing = Spacing.Theme
            ),
            lambda = { BillboardWithVignettePreview() }
        )
    }
}
