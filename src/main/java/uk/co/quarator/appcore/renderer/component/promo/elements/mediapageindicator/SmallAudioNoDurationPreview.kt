/*
 * Draws a small audio MediaPageIndicator with no duration, the Small counterpart of
 * LargeAudioNoDurationPreview, using the same description and shared preview colours.
 */
package uk.co.quarator.appcore.renderer.component.promo.elements.mediapageindicator

import androidx.compose.runtime.Composable
import uk.co.quarator.appcore.renderer.component.promo.datatypes.AVTypeData

@Suppress("VariableNaming")
internal object SmallAudioNoDurationPreview {
    @Composable
    fun content() {
        MediaPageIndicator(
            mediaPageIndicatorType = MediaPageIndicatorType.Small,
            avContentDescription = "alternate",
            backgroundColor = MediaPageIndicatorPreview.backgroundColor,
            color = MediaPageIndicatorPreview.contentColor,
            duration = null,
            avType = AVTypeData.AVType.Audio
        )
    }

    /**
     * Lambda form of content(); SmallAudioPreview differs from this preview only in passing a
     * 30-second Duration instead of null.
     */
    val instance = @Composable { content() }
}
