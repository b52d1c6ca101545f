/*
 * Previews the small promo via PromoPlugin.PromoComposable, using the first SmallPromoPreviewData
 * entry and no-op handlers for promo and attribution clicks.
 */
package uk.co.quarator.appcore.renderer.component.promo

import androidx.compose.runtime.Composable
import uk.co.quarator.appcore.renderer.component.promo.smallpromo.SmallPromoPreviewData

internal object PromoComposableSmallPreview {
    @Composable
    fun renderPreview() {
        val promoPlugin = PromoPlugin()
        // first() throws when the provider is empty.
        val content = SmallPromoPreviewData().values.first().content
        promoPlugin.PromoComposable(
            data = content,
            onPromoClick = {},
            onAttributionClick = {}
        )
    }
}
