/*
 * Renders the without-vignette gradient container inside BillboardPromoPlugin.BillboardTheme by
 * passing withoutVignetteLambda as the content the theme wraps.
 */
package uk.co.quarator.appcore.renderer.component.billboard.promo.expanded

import androidx.compose.runtime.Composable

import uk.co.quarator.appcore.renderer.component.billboard.promo.BillboardPromoPlugin

internal object ImageGradientContainerExpandedThemedWithoutVignette {
    @Composable
    fun renderThemedWithoutVignetteGradientContainer() {
        BillboardPromoPlugin.BillboardTheme(withoutVignetteLambda)
    }
}
