/*
 * Previews the medium promo via PromoPlugin.PromoComposable, using the first
 * MediumPromoPreviewData entry and no-op handlers for promo and attribution clicks.
 */
package uk.co.quarator.appcore.renderer.component.promo

import androidx.compose.runtime.Composable
import uk.co.quarator.appcore.renderer.component.promo.mediumpromo.MediumPromoPreviewData

internal object PromoComposableMediumPreview {
    @Composable
    fun renderPreview() {
        val promoPlugin = PromoPlugin()
        // first() throws when the provider is empty.
        val content = MediumPromoPreviewData().values.first().content
        promoPlugin.PromoComposable(
            data = content,
            onPromoClick = {},
            onAttributionClick = {}
        )
    }
}
