/*
 * Previews the list promo via PromoPlugin.PromoComposable, using the first ListPromoPreviewData
 * entry and no-op handlers for promo and attribution clicks.
 */
package uk.co.quarator.appcore.renderer.component.promo

import androidx.compose.runtime.Composable
import uk.co.quarator.appcore.renderer.component.promo.listpromo.ListPromoPreviewData

internal object PromoComposableListPreview {
    @Composable
    fun renderPreview() {
        val promoPlugin = PromoPlugin()
        // first() throws when the provider is empty.
        val content = ListPromoPreviewData().values.first().content
        promoPlugin.PromoComposable(
            data = content,
            onPromoClick = {},
            onAttributionClick = {}
        )
    }
}
