/*
 * Previews the image promo via PromoPlugin.PromoComposable, using the first ImagePromoPreviewData
 * entry and no-op handlers for promo and attribution clicks.
 */
package uk.co.quarator.appcore.renderer.component.promo

import androidx.compose.runtime.Composable
import uk.co.quarator.appcore.renderer.component.promo.imagepromo.ImagePromoPreviewData

internal object PromoComposableImagePreview {
    @Composable
    fun renderPreview() {
        val promoPlugin = PromoPlugin()
        // first() throws when the provider is empty.
        val content = ImagePromoPreviewData().values.first().content
        promoPlugin.PromoComposable(
            data = content,
            onPromoClick = {},
            onAttributionClick = {}
        )
    }
}
