/*
 * Runs the plain gradient preview inside BillboardPromoPlugin.BillboardTheme, so the gradient is
 * drawn under that theme rather than outside it.
 */
package uk.co.quarator.appcore.renderer.component.billboard.promo.default_

import androidx.compose.runtime.Composable
import uk.co.quarator.appcore.renderer.component.billboard.promo.BillboardPromoPlugin

internal object ThemedImageGradientPreview {
    @Composable
    @Suppress("FunctionName")
    fun RenderContent() {
        BillboardPromoPlugin.BillboardTheme {
            ImageGradientPreview.RenderContent()
        }
    }
}
