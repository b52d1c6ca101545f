/*
 * Renders ImageGradientExpanded with all its default arguments; defaultLambda wraps this call.
 */
package uk.co.quarator.appcore.renderer.component.billboard.promo.expanded

import androidx.compose.runtime.Composable

internal object ImageGradientExpandedDefault {
    @Composable
    fun renderDefaultGradient() {
        ImageGradientExpanded()
    }
}
