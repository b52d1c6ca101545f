/*
 * Previews the large promo via PromoPlugin.PromoComposable, using the first LargePromoPreviewData
 * entry and no-op handlers for promo and attribution clicks.
 */
package uk.co.quarator.appcore.renderer.component.promo

import androidx.compose.runtime.Composable
import uk.co.quarator.appcore.renderer.component.promo.largepromo.LargePromoPreviewData

internal object PromoComposableLargePreview {
    @Composable
    fun renderPreview() {
        val promoPlugin = PromoPlugin()
        // first() throws when the provider is empty.
        val content = LargePromoPreviewData().values.first().content
        promoPlugin.PromoComposable(
            data = content,
            onPromoClick = {},
            onAttributionClick = {}
        )
    }
}
