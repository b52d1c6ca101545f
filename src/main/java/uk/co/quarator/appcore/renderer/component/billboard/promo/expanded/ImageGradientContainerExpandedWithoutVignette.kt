/*
 * Calls ImageGradientContainerExpandedWithoutVignette with null and an empty list as its two
 * arguments.
 */
package uk.co.quarator.appcore.renderer.component.billboard.promo.expanded

import androidx.compose.runtime.Composable

internal object ImageGradientContainerExpandedWithoutVignette {
    @Composable
    fun renderWithoutVignetteGradientContainer() {
        ImageGradientContainerExpandedWithoutVignette(null, emptyList())
    }
}
