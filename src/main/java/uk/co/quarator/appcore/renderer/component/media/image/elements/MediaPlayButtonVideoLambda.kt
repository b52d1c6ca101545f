/*
 * Renders MediaPlayButton as a video button with a null duration. This covers the video case with
 * no duration, alongside the video sample that sets one.
 */
package uk.co.quarator.appcore.renderer.component.media.image.elements

import androidx.compose.runtime.Composable
import uk.co.quarator.appcore.renderer.component.media.image.datatypes.MediaData

internal object MediaPlayButtonVideoLambda {
    @Composable
    fun renderMediaPlayButtonVideoContent() {
        MediaPlayButton(
            mediaType = MediaData.Media.Playable.PlayableMediaTypeData.PlayableMediaType.Video,
            duration = null,
            onPlayButtonClicked = this::onPlayButtonClick,
            altText = "",
        )
    }

    /**
     * The callback is empty, so tapping the button does nothing.
     */
    private fun onPlayButtonClick() {
    }
}
