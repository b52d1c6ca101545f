/*
 * Renders the with-vignette image content container inside BillboardPromoPlugin.BillboardTheme,
 * passing withVignetteContainerLambda as the theme's content.
 */
package uk.co.quarator.appcore.renderer.component.billboard.promo.expanded

import androidx.compose.runtime.Composable

import uk.co.quarator.appcore.renderer.component.billboard.promo.BillboardPromoPlugin

object ImageContentContainerThemedWithVignette {
    @Composable
    fun renderThemedWithVignetteContainer() {
        BillboardPromoPlugin.BillboardTheme(withVignetteContainerLambda)
    }
}
