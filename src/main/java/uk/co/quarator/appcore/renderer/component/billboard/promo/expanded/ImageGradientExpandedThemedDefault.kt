/*
 * Renders the default expanded gradient inside BillboardPromoPlugin.BillboardTheme, supplying
 * defaultLambda as the content the theme wraps.
 */
package uk.co.quarator.appcore.renderer.component.billboard.promo.expanded

import androidx.compose.runtime.Composable

import uk.co.quarator.appcore.renderer.component.billboard.promo.BillboardPromoPlugin

object ImageGradientExpandedThemedDefault {
    @Composable
    fun renderThemedDefaultGradient() {
        BillboardPromoPlugin.BillboardTheme(defaultLambda)
    }
}
