/*
 * Renders the long-text sample inside BillboardPromoPlugin.BillboardTheme.
 */
package uk.co.quarator.appcore.renderer.component.billboard.promo.elements

import androidx.compose.runtime.Composable
import uk.co.quarator.appcore.renderer.component.billboard.promo.BillboardPromoPlugin

internal object CallToActionButtonLongTextThemedLambda {

    @Composable
    fun render() {
        BillboardPromoPlugin.BillboardTheme {
            // Using the shared longTextLambda makes this preview and the unthemed one draw the
            // same button.
            CallToActionButtonLambdas.longTextLambda()
        }
    }
}
