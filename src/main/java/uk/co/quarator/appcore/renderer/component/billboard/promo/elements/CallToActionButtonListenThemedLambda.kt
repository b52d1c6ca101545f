/*
 * Renders the listen sample inside BillboardPromoPlugin.BillboardTheme.
 */
package uk.co.quarator.appcore.renderer.component.billboard.promo.elements

import androidx.compose.runtime.Composable
import uk.co.quarator.appcore.renderer.component.billboard.promo.BillboardPromoPlugin

internal object CallToActionButtonListenThemedLambda {

    @Composable
    fun render() {
        BillboardPromoPlugin.BillboardTheme {
            // Going through the shared listenLambda keeps the themed and plain previews drawing
            // identical content.
            CallToActionButtonLambdas.listenLambda()
        }
    }
}
