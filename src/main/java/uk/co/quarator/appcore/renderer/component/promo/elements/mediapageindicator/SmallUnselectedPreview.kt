/*
 * Renders SmallSecondIconPreview inside LargeMediaPageIndicator with hasDuration set to false,
 * over a white background applied through the modifier.
 */
package uk.co.quarator.appcore.renderer.component.promo.elements.mediapageindicator

import androidx.compose.foundation.background
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color

@Suppress("VariableNaming")
internal object SmallUnselectedPreview {
    @Composable
    fun content() {
        LargeMediaPageIndicator(
            hasDuration = false,
            content = SmallSecondIconPreview.instance,
            modifier = Modifier.background(Color.White)
        )
    }

    /**
     * Lambda form of content() for slot parameters.
     */
    val instance = @Composable { content() }
}
