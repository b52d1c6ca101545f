/*
 * Places the expanded vignette preview inside a BillboardPromoCell whose top and bottom outer
 * spacing are Spacing.Theme, called without any BillboardTheme wrapper.
 */
package uk.co.quarator.appcore.renderer.component.billboard.promo

import androidx.compose.runtime.Composable
import uk.co.quarator.appcore.renderer.component.billboard.promo.expanded.BillboardExpandedWithVignettePreview
import uk.co.quarator.appcore.renderer.internal.appcoretheme.spacing.CellSpacing
import uk.co.quarator.appcore.renderer.shared.datatypes.Spacing

object BillboardPromoCellSpacedThemePreview {
    @Composable
    fun content() {
        // Only the two outer spacings are set, and they are set by name, so any other CellSpacing
        // parameter keeps its default and the preview runs only when the cell invokes the lambda.
        BillboardPromoCell(
            cellSpacing = CellSpacing(
                bottomOuterSpacing = Spacing.Theme,
                topOuterSpacing = Spacing.Theme
            ),
            lambda = { BillboardExpandedWithVignettePreview() }
        )
    }
}
