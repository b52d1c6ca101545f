/*
 * Renders MediaCaption with a fixed Arabic caption and the shared example link ranges, giving a
 * right-to-left sample that the theme wrapper reuses.
 */
package uk.co.quarator.appcore.renderer.component.media.image.elements

import androidx.compose.runtime.Composable
import uk.co.quarator.appcore.renderer.component.media.image.preview.MediaPreviewData
import uk.co.quarator.appcore.renderer.shared.datatypes.Link

internal object MediaCaptionArabicExampleLambda {
    @Composable
    fun renderMediaCaptionArabicExampleContent() {
        // Suppressed because the caption literal is longer than the lint line-length limit.
        @Suppress("ktlint:exceed-max-line-length")
        MediaCaption(
            caption = "القتال بين الفصائل السورية متواصل، والولايات المتحدة تخفض بعض العقوبات",
            captionLinks = MediaPreviewData.exampleCaptionRanges,
            onCaptionLinkClick = this::onCaptionLinkClick,
        )
    }

    private fun onCaptionLinkClick(link: Link) {
    }
}
