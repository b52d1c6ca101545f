/*
 * Renders MediaContainer with a placeholder player of type Video and no duration, the shared
 * example image and caption, and a callback that drops every Link.
 */
package uk.co.quarator.appcore.renderer.component.media.image

import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.dp

import uk.co.quarator.appcore.renderer.component.media.image.datatypes.MediaData
import uk.co.quarator.appcore.renderer.component.media.image.preview.MediaPreviewData
import uk.co.quarator.appcore.renderer.shared.datatypes.Link

object VideoPreview {
    private fun ignoreLink(it: Link) {
        // No-op link handler for the preview.
    }

    @Composable
    fun content() {
        // Differs from AudioPreview only in mediaType, and from VideoWithDurationPreview only in
        // passing duration = null.
        MediaContainer(
            MediaPreviewData.dummyMediaPlayer(
                duration = null,
                mediaType = MediaData.Media.Playable.PlayableMediaTypeData.PlayableMediaType.Video
            ),
            MediaPreviewData.exampleDisplayImage(),
            MediaPreviewData.exampleMediaCaption,
            12.dp,
            { ignoreLink(it) }
        )
    }
}
