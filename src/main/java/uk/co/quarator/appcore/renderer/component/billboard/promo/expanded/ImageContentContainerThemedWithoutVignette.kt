/*
 * Renders the without-vignette image content container inside BillboardPromoPlugin.BillboardTheme,
 * passing withoutVignetteContainerLambda as the theme's content.
 */
package uk.co.quarator.appcore.renderer.component.billboard.promo.expanded

import androidx.compose.runtime.Composable

import uk.co.quarator.appcore.renderer.component.billboard.promo.BillboardPromoPlugin

object ImageContentContainerThemedWithoutVignette {
    @Composable
    fun renderThemedWithoutVignetteContainer() {
        BillboardPromoPlugin.BillboardTheme(withoutVignetteContainerLambda)
    }
}
