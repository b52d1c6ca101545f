/*
 * Draws a large audio MediaPageIndicator with duration set to null, the case where no time text is
 * supplied, using the background and content colours shared from MediaPageIndicatorPreview.
 */
package uk.co.quarator.appcore.renderer.component.promo.elements.mediapageindicator

import androidx.compose.runtime.Composable
import uk.co.quarator.appcore.renderer.component.promo.datatypes.AVTypeData

@Suppress("VariableNaming")
internal object LargeAudioNoDurationPreview {
    @Composable
    fun content() {
        MediaPageIndicator(
            mediaPageIndicatorType = MediaPageIndicatorType.Large,
            avContentDescription = "alternate",
            backgroundColor = MediaPageIndicatorPreview.backgroundColor,
            color = MediaPageIndicatorPreview.contentColor,
            duration = null,
            avType = AVTypeData.AVType.Audio
        )
    }

    /**
     * Lambda form of content(); the null duration is the only argument separating this preview
     * from LargeAudioPreview, which passes a 30-second Duration.
     */
    val instance = @Composable { content() }
}
