/*
 * Renders the KickerContainerPreviewA sample (first sample badge, short kicker) inside
 * BillboardPromoPlugin.BillboardTheme.
 */
package uk.co.quarator.appcore.renderer.component.billboard.promo.elements

import androidx.compose.runtime.Composable

import uk.co.quarator.appcore.renderer.component.billboard.promo.BillboardPromoPlugin

class BillboardThemedKickerContainerA {
    @Composable
    fun content() {
        BillboardPromoPlugin.BillboardTheme {
            KickerContainerPreviewA.instance.content()
        }
    }

    companion object {
        /**
         * A single shared instance; the class keeps no state, so callers can reuse it.
         */
        val instance = BillboardThemedKickerContainerA()
    }
}
