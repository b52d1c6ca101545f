/*
 * Renders BylineTrailingChevron with no arguments, the same as the non-Alt variant.
 */
package uk.co.quarator.appcore.renderer.component.byline.elements

import androidx.compose.runtime.Composable

internal object BylineTrailingChevronAltLambda {
    @Composable
    fun content() {
        BylineTrailingChevron()
    }
}
