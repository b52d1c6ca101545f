/*
 * Renders BylineTrailingChevron with no arguments; the themed variant wraps this content.
 */
package uk.co.quarator.appcore.renderer.component.byline.elements

import androidx.compose.runtime.Composable

internal object BylineTrailingChevronLambda {
    @Composable
    fun content() {
        BylineTrailingChevron()
    }
}
