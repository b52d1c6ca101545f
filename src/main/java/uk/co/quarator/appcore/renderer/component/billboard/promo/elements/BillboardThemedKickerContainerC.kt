/*
 * Renders the KickerContainerPreviewC sample (third sample badge, short kicker) inside
 * BillboardPromoPlugin.BillboardTheme.
 */
package uk.co.quarator.appcore.renderer.component.billboard.promo.elements

import androidx.compose.runtime.Composable

import uk.co.quarator.appcore.renderer.component.billboard.promo.BillboardPromoPlugin

class BillboardThemedKickerContainerC {
    @Composable
    fun content() {
        BillboardPromoPlugin.BillboardTheme {
            KickerContainerPreviewC.instance.content()
        }
    }

    companion object {
        /**
         * A single shared instance; the class keeps no state, so callers can reuse it.
         */
        val instance = BillboardThemedKickerContainerC()
    }
}
