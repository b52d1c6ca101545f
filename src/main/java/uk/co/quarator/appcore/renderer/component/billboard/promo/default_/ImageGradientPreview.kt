/*
 * A preview that draws the gradient on its own, calling it with no arguments.
 */
package uk.co.quarator.appcore.renderer.component.billboard.promo.default_

import androidx.compose.runtime.Composable

internal object ImageGradientPreview {
    @Composable
    @Suppress("FunctionName")
    fun RenderContent() {
        ImageGradient()
    }
}
