/*
 * Draws a small audio MediaPageIndicator with a 30-second Duration, taking background and content
 * colours from MediaPageIndicatorPreview like the other indicator previews.
 */
package uk.co.quarator.appcore.renderer.component.promo.elements.mediapageindicator

import androidx.compose.runtime.Composable
import uk.co.quarator.appcore.renderer.component.promo.datatypes.AVTypeData
import uk.co.quarator.appcore.renderer.component.promo.datatypes.Duration

@Suppress("VariableNaming")
internal object SmallAudioPreview {
    @Composable
    fun content() {
        MediaPageIndicator(
            mediaPageIndicatorType = MediaPageIndicatorType.Small,
            avContentDescription = "alternate",
            backgroundColor = MediaPageIndicatorPreview.backgroundColor,
            color = MediaPageIndicatorPreview.contentColor,
            duration = Duration("0:30", "30 seconds"),
            avType = AVTypeData.AVType.Audio
        )
    }

    /**
     * Lambda form of content(); LargeAudioPreview makes the same call with
     * MediaPageIndicatorType.Large in place of Small.
     */
    val instance = @Composable { content() }
}
