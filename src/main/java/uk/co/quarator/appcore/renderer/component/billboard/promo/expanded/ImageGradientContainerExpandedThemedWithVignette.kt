/*
 * Renders the with-vignette gradient container inside BillboardPromoPlugin.BillboardTheme by
 * passing withVignetteLambda as the content the theme wraps.
 */
package uk.co.quarator.appcore.renderer.component.billboard.promo.expanded

import androidx.compose.runtime.Composable

import uk.co.quarator.appcore.renderer.component.billboard.promo.BillboardPromoPlugin

internal object ImageGradientContainerExpandedThemedWithVignette {
    @Composable
    fun renderThemedWithVignetteGradientContainer() {
        BillboardPromoPlugin.BillboardTheme(withVignetteLambda)
    }
}
