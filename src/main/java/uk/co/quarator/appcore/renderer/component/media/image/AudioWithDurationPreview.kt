/*
 * Renders MediaContainer with a placeholder audio player that carries
 * MediaPreviewData.exampleDuration, plus the shared example image and caption; any Link the
 * container emits reaches ignoreLink and is dropped.
 */
package uk.co.quarator.appcore.renderer.component.media.image

import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.dp

import uk.co.quarator.appcore.renderer.component.media.image.datatypes.MediaData
import uk.co.quarator.appcore.renderer.component.media.image.preview.MediaPreviewData
import uk.co.quarator.appcore.renderer.shared.datatypes.Link

object AudioWithDurationPreview {
    private fun ignoreLink(it: Link) {
        // No-op link handler for the preview.
    }

    @Composable
    fun content() {
        // The arguments match AudioPreview except the duration, so the two previews differ only in
        // whether a duration is supplied.
        MediaContainer(
            MediaPreviewData.dummyMediaPlayer(
                duration = MediaPreviewData.exampleDuration,
                mediaType = MediaData.Media.Playable.PlayableMediaTypeData.PlayableMediaType.Audio
            ),
            MediaPreviewData.exampleDisplayImage(),
            MediaPreviewData.exampleMediaCaption,
            12.dp,
            { ignoreLink(it) }
        )
    }
}
