/*
 * Renders the watch sample, which has text and no icon, inside
 * BillboardPromoPlugin.BillboardTheme.
 */
package uk.co.quarator.appcore.renderer.component.billboard.promo.elements

import androidx.compose.runtime.Composable
import uk.co.quarator.appcore.renderer.component.billboard.promo.BillboardPromoPlugin

internal object CallToActionButtonWatchThemedLambda {

    @Composable
    fun render() {
        BillboardPromoPlugin.BillboardTheme {
            // Using the shared watchLambda makes both watch previews draw the same button.
            CallToActionButtonLambdas.watchLambda()
        }
    }
}
