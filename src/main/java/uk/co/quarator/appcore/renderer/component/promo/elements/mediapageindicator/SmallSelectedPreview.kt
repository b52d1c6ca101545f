/*
 * Wraps SmallIconPreview in SmallMediaPageIndicator with hasDuration set to true, drawing it over
 * a white background applied through the modifier.
 */
package uk.co.quarator.appcore.renderer.component.promo.elements.mediapageindicator

import androidx.compose.foundation.background
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color

@Suppress("VariableNaming")
object SmallSelectedPreview {
    @Composable
    fun content() {
        // Pairs hasDuration = true with SmallIconPreview over a white background shared with
        // SmallUnselectedPreview.
        SmallMediaPageIndicator(
            hasDuration = true,
            content = SmallIconPreview.instance,
            modifier = Modifier.background(Color.White)
        )
    }

    /**
     * Lambda form of content() for callers that take a composable slot with no parameters.
     */
    val instance = @Composable { content() }
}
