/*
 * Renders MediaCaption with a short left-to-right caption and the same example link ranges as the
 * Arabic sample, so the two differ only in caption text.
 */
package uk.co.quarator.appcore.renderer.component.media.image.elements

import androidx.compose.runtime.Composable
import uk.co.quarator.appcore.renderer.component.media.image.preview.MediaPreviewData
import uk.co.quarator.appcore.renderer.shared.datatypes.Link

internal object MediaCaptionExampleLambda {
    @Composable
    fun renderMediaCaptionExampleContent() {
        MediaCaption(
            caption = "example caption",
            captionLinks = MediaPreviewData.exampleCaptionRanges,
            onCaptionLinkClick = this::onCaptionLinkClick,
        )
    }

    /**
     * Its body is empty, so tapping a caption link does nothing.
     */
    private fun onCaptionLinkClick(link: Link) {
    }
}
