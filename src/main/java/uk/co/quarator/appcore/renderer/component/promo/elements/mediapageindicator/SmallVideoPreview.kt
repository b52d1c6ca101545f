/*
 * Draws a small video MediaPageIndicator with a 30-second Duration and the shared preview colours;
 * it matches SmallAudioPreview in every argument except avType.
 */
package uk.co.quarator.appcore.renderer.component.promo.elements.mediapageindicator

import androidx.compose.runtime.Composable
import uk.co.quarator.appcore.renderer.component.promo.datatypes.AVTypeData
import uk.co.quarator.appcore.renderer.component.promo.datatypes.Duration

@Suppress("VariableNaming")
internal object SmallVideoPreview {
    @Composable
    fun content() {
        MediaPageIndicator(
            mediaPageIndicatorType = MediaPageIndicatorType.Small,
            avContentDescription = "alternate",
            backgroundColor = MediaPageIndicatorPreview.backgroundColor,
            color = MediaPageIndicatorPreview.contentColor,
            duration = Duration("0:30", "30 seconds"),
            avType = AVTypeData.AVType.Video
        )
    }

    /**
     * Lambda form of content(); LargeVideoPreview makes the same call with
     * MediaPageIndicatorType.Large in place of Small.
     */
    val instance = @Composable { content() }
}
