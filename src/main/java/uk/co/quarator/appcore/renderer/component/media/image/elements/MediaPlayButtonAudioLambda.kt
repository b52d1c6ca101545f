/*
 * Renders MediaPlayButton as an audio button with a null duration. This covers the case with no
 * duration, alongside the audio sample that sets one.
 */
package uk.co.quarator.appcore.renderer.component.media.image.elements

import androidx.compose.runtime.Composable
import uk.co.quarator.appcore.renderer.component.media.image.datatypes.MediaData

internal object MediaPlayButtonAudioLambda {
    @Composable
    fun renderMediaPlayButtonAudioContent() {
        MediaPlayButton(
            mediaType = MediaData.Media.Playable.PlayableMediaTypeData.PlayableMediaType.Audio,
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
