/*
 * Holds one composable lambda that draws the first medium promo sample through
 * PromoPlugin.PromoComposable, with click handlers that do nothing.
 */
package uk.co.quarator.appcore.renderer.component.promo

import androidx.compose.runtime.Composable
import uk.co.quarator.appcore.renderer.component.promo.mediumpromo.MediumPromoPreviewData

/**
 * The promo the cell previews wrap.
 */
internal object PromoCellPreviews {
    val content: @Composable () -> Unit = {
        PromoPlugin().PromoComposable(MediumPromoPreviewData().values.first().content, onPromoClick = {}, onAttributionClick = {})
    }
}
