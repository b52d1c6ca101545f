/*
 * Renders the right-to-left expanded gradient inside BillboardPromoPlugin.BillboardTheme,
 * supplying rtlLambda as the content the theme wraps.
 */
package uk.co.quarator.appcore.renderer.component.billboard.promo.expanded

import androidx.compose.runtime.Composable

import uk.co.quarator.appcore.renderer.component.billboard.promo.BillboardPromoPlugin

internal object ImageGradientExpandedThemedRtl {
    @Composable
    fun renderThemedRtlGradient() {
        BillboardPromoPlugin.BillboardTheme(rtlLambda)
    }
}
