/*
 * Renders MediaContainer with the example static media and display image but caption = null,
 * giving the captionless case; links go to ignoreLink and are discarded.
 */
package uk.co.quarator.appcore.renderer.component.media.image

import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.dp

import uk.co.quarator.appcore.renderer.component.media.image.preview.MediaPreviewData
import uk.co.quarator.appcore.renderer.shared.datatypes.Link

object StaticMediaNoCaptionPreview {
    private fun ignoreLink(it: Link) {
        // No-op link handler for the preview.
    }

    @Composable
    fun content() {
        // Caption is passed by name so the null stands out; the other arguments match
        // StaticMediaPreview.
        MediaContainer(
            MediaPreviewData.exampleStaticMedia(),
            MediaPreviewData.exampleDisplayImage(),
            caption = null,
            12.dp,
            { ignoreLink(it) }
        )
    }
}
