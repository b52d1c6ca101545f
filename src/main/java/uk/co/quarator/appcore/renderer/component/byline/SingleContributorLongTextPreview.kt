/*
 * Previews SingleContributorByline with an image, the inline chevron click data, and very long
 * name and role strings, showing how overflowing text lays out.
 */
package uk.co.quarator.appcore.renderer.component.byline

import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.Preview
import uk.co.quarator.appcore.renderer.component.byline.preview.BylinePreviewData

internal object SingleContributorLongTextPreview {
    @Composable
    @Preview
    fun content() {
        // Neither string contains a line break, so any wrapping in the render comes from the
        // layout itself.
        SingleContributorByline(
            imageUrl = "https://picsum.photos/300/",
            name = "Bartholomew Quentin Featherstonehaughworthingtonshire Jr.",
            roleAndLocation = "Unbelievably long to explain job role, some really obscure in-the-middle-of-nowhere location",
            onLinkClick = BylinePreviewData.inlineChevronClickData,
            fallbackImageName = ""
        )
    }
}
