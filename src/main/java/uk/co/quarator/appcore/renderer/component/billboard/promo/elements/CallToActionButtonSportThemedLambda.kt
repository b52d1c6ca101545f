/*
 * Renders the sport sample inside BillboardPromoPlugin.BillboardTheme.
 */
package uk.co.quarator.appcore.renderer.component.billboard.promo.elements

import androidx.compose.runtime.Composable
import uk.co.quarator.appcore.renderer.component.billboard.promo.BillboardPromoPlugin

internal object CallToActionButtonSportThemedLambda {

    @Composable
    fun render() {
        BillboardPromoPlugin.BillboardTheme {
            // Using the shared sportLambda makes the themed preview show the same unlabelled
            // button as the plain one.
            CallToActionButtonLambdas.sportLambda()
        }
    }
}
