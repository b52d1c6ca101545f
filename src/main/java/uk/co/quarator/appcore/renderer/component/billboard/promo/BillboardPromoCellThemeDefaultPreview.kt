/*
 * Places the default vignette preview inside a BillboardPromoCell built from
 * CellSpacing(Spacing.Theme), without any BillboardTheme wrapper.
 */
package uk.co.quarator.appcore.renderer.component.billboard.promo

import androidx.compose.runtime.Composable
import uk.co.quarator.appcore.renderer.component.billboard.promo.default_.BillboardWithVignettePreview
import uk.co.quarator.appcore.renderer.internal.appcoretheme.spacing.CellSpacing
import uk.co.quarator.appcore.renderer.shared.datatypes.Spacing

object BillboardPromoCellThemeDefaultPreview {
    @Composable
    fun content() {
        // Spacing.Theme is passed by position, so it fills CellSpacing's first parameter;
        // reordering that constructor would change what this preview sets.
        BillboardPromoCell(
            cellSpacing = CellSpacing(Spacing.Theme),
            lambda = { BillboardWithVignettePreview() }
        )
    }
}
