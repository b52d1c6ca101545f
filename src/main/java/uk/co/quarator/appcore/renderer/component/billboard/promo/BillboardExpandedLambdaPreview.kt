/*
 * Renders BillboardExpandedWithVignettePreview directly, adding no cell, spacing or theme wrapper
 * of its own.
 */
package uk.co.quarator.appcore.renderer.component.billboard.promo

import androidx.compose.runtime.Composable
import uk.co.quarator.appcore.renderer.component.billboard.promo.expanded.BillboardExpandedWithVignettePreview

object BillboardExpandedLambdaPreview {
    @Composable
    fun content() {
        BillboardExpandedWithVignettePreview()
    }
}
