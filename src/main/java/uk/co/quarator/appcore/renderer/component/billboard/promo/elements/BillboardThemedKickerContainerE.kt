/*
 * Renders the KickerContainerBadgePreview sample (second sample badge, short kicker) inside
 * BillboardPromoPlugin.BillboardTheme.
 */
package uk.co.quarator.appcore.renderer.component.billboard.promo.elements

import androidx.compose.runtime.Composable

import uk.co.quarator.appcore.renderer.component.billboard.promo.BillboardPromoPlugin

class BillboardThemedKickerContainerE {
    @Composable
    fun content() {
        BillboardPromoPlugin.BillboardTheme {
            KickerContainerBadgePreview.instance.content()
        }
    }

    companion object {
        /**
         * A single shared instance; the class keeps no state, so callers can reuse it.
         */
        val instance = BillboardThemedKickerContainerE()
    }
}
