/*
 * Runs the no-vignette container preview inside BillboardPromoPlugin.BillboardTheme, so the
 * stretched image is drawn under that theme.
 */
package uk.co.quarator.appcore.renderer.component.billboard.promo.default_

import androidx.compose.runtime.Composable
import uk.co.quarator.appcore.renderer.component.billboard.promo.BillboardPromoPlugin

internal object ThemedWithoutVignettePreview {
    @Composable
    @Suppress("FunctionName")
    fun RenderContent() {
        BillboardPromoPlugin.BillboardTheme {
            WithoutVignettePreview.RenderContent()
        }
    }
}
