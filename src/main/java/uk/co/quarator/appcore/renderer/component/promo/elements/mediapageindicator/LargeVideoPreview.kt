/*
 * Draws a large MediaPageIndicator for video with a 30-second Duration and the shared preview
 * colours, matching LargeAudioPreview in every argument but avType.
 */
package uk.co.quarator.appcore.renderer.component.promo.elements.mediapageindicator

import androidx.compose.runtime.Composable
import uk.co.quarator.appcore.renderer.component.promo.datatypes.AVTypeData
import uk.co.quarator.appcore.renderer.component.promo.datatypes.Duration

@Suppress("VariableNaming")
internal object LargeVideoPreview {
    @Composable
    fun content() {
        MediaPageIndicator(
            mediaPageIndicatorType = MediaPageIndicatorType.Large,
            avContentDescription = "alternate",
            backgroundColor = MediaPageIndicatorPreview.backgroundColor,
            color = MediaPageIndicatorPreview.contentColor,
            duration = Duration("0:30", "30 seconds"),
            avType = AVTypeData.AVType.Video
        )
    }

    /**
     * Composable lambda over content(), usable wherever a slot takes a composable with no
     * parameters.
     */
    val instance = @Composable { content() }
}
