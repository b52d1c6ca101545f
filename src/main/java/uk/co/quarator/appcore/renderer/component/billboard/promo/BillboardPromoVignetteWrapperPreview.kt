/*
 * Renders BillboardWithVignettePreview directly, with no cell, spacing or theme wrapper around it.
 */
package uk.co.quarator.appcore.renderer.component.billboard.promo

import androidx.compose.runtime.Composable
import uk.co.quarator.appcore.renderer.component.billboard.promo.default_.BillboardWithVignettePreview

object BillboardPromoVignetteWrapperPreview {
    @Composable
    fun content() {
        BillboardWithVignettePreview()
    }
}
