/*
 * Renders MediaContainer with the example static media, display image and shared caption, with
 * links dropped by ignoreLink; it is the captioned counterpart of StaticMediaNoCaptionPreview.
 */
package uk.co.quarator.appcore.renderer.component.media.image

import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.dp

import uk.co.quarator.appcore.renderer.component.media.image.preview.MediaPreviewData
import uk.co.quarator.appcore.renderer.shared.datatypes.Link

object StaticMediaPreview {
    private fun ignoreLink(it: Link) {
        // No-op link handler for the preview.
    }

    @Composable
    fun content() {
        // Static media is passed directly here, with no dummyMediaPlayer as the audio and video
        // previews use.
        MediaContainer(
            MediaPreviewData.exampleStaticMedia(),
            MediaPreviewData.exampleDisplayImage(),
            MediaPreviewData.exampleMediaCaption,
            12.dp,
            { ignoreLink(it) }
        )
    }
}
