/*
 * Runs the vignette container preview inside BillboardPromoPlugin.BillboardTheme, so the cropped
 * image and gradient are drawn under that theme.
 */
package uk.co.quarator.appcore.renderer.component.billboard.promo.default_

import androidx.compose.runtime.Composable
import uk.co.quarator.appcore.renderer.component.billboard.promo.BillboardPromoPlugin

internal object ThemedWithVignettePreview {
    @Composable
    @Suppress("FunctionName")
    fun RenderContent() {
        BillboardPromoPlugin.BillboardTheme {
            WithVignettePreview.RenderContent()
        }
    }
}
