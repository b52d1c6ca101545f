/*
 * Renders With_Vignette_ImageContentPreview with no arguments; withVignettePreviewLambda uses this
 * call as its whole body.
 */
package uk.co.quarator.appcore.renderer.component.billboard.promo.expanded

import androidx.compose.runtime.Composable

internal object BillboardPromoExpandedWithVignettePreview {
    @Composable
    fun renderWithVignettePreview() {
        With_Vignette_ImageContentPreview()
    }
}
