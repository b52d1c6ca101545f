/*
 * Renders MediaPlayButton as a video button with a fixed duration value, matching the audio
 * duration sample except for the media type.
 */
package uk.co.quarator.appcore.renderer.component.media.image.elements

import androidx.compose.runtime.Composable
import uk.co.quarator.appcore.renderer.component.media.image.datatypes.MediaData

internal object MediaPlayButtonVideoDurationLambda {
    @Composable
    fun renderMediaPlayButtonVideoDurationContent() {
        MediaPlayButton(
            mediaType = MediaData.Media.Playable.PlayableMediaTypeData.PlayableMediaType.Video,
            duration = MediaData.Media.Playable.Duration("01:59:37", ""),
            onPlayButtonClicked = this::onPlayButtonClick,
            altText = "",
        )
    }

    /**
     * This fills the required click callback, and its empty body means a tap has no effect.
     */
    private fun onPlayButtonClick() {
    }
}
