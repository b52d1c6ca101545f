/*
 * Draws a large audio MediaPageIndicator with a 30-second Duration, taking background and content
 * colours from MediaPageIndicatorPreview so the MediaPageIndicator previews share one palette.
 */
package uk.co.quarator.appcore.renderer.component.promo.elements.mediapageindicator

import androidx.compose.runtime.Composable
import uk.co.quarator.appcore.renderer.component.promo.datatypes.AVTypeData
import uk.co.quarator.appcore.renderer.component.promo.datatypes.Duration

@Suppress("VariableNaming")
internal object LargeAudioPreview {
    @Composable
    fun content() {
        MediaPageIndicator(
            mediaPageIndicatorType = MediaPageIndicatorType.Large,
            avContentDescription = "alternate",
            backgroundColor = MediaPageIndicatorPreview.backgroundColor,
            color = MediaPageIndicatorPreview.contentColor,
            duration = Duration("0:30", "30 seconds"),
            avType = AVTypeData.AVType.Audio
        )
    }

    /**
     * Exposes content() as a composable lambda value that can be handed to slot parameters taking
     * a composable with no arguments.
     */
    val instance = @Composable { content() }
}
