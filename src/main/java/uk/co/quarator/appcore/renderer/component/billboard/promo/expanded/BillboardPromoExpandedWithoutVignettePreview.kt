/*
 * Renders Without_Vignette_ImageContentPreview with no arguments; withoutVignettePreviewLambda
 * uses this call as its whole body.
 */
package uk.co.quarator.appcore.renderer.component.billboard.promo.expanded

import androidx.compose.runtime.Composable

internal object BillboardPromoExpandedWithoutVignettePreview {
    @Composable
    fun renderWithoutVignettePreview() {
        Without_Vignette_ImageContentPreview()
    }
}
