/*
 * Renders the KickerContainerLongKickerPreview sample (first sample badge, long kicker) inside
 * BillboardPromoPlugin.BillboardTheme.
 */
package uk.co.quarator.appcore.renderer.component.billboard.promo.elements

import androidx.compose.runtime.Composable

import uk.co.quarator.appcore.renderer.component.billboard.promo.BillboardPromoPlugin

class BillboardThemedKickerContainerD {
    @Composable
    fun content() {
        BillboardPromoPlugin.BillboardTheme {
            KickerContainerLongKickerPreview.instance.content()
        }
    }

    companion object {
        /**
         * A single shared instance; the class keeps no state, so callers can reuse it.
         */
        val instance = BillboardThemedKickerContainerD()
    }
}
