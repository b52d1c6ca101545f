/*
 * Renders MediaPlayButton as an audio button with a fixed duration value. It pairs with the audio
 * sample that passes no duration, so the two show the button with and without one.
 */
package uk.co.quarator.appcore.renderer.component.media.image.elements

import androidx.compose.runtime.Composable
import uk.co.quarator.appcore.renderer.component.media.image.datatypes.MediaData

internal object MediaPlayButtonAudioDurationLambda {
    @Composable
    fun renderMediaPlayButtonAudioDurationContent() {
        MediaPlayButton(
            mediaType = MediaData.Media.Playable.PlayableMediaTypeData.PlayableMediaType.Audio,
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
