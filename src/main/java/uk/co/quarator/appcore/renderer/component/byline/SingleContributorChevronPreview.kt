/*
 * Previews SingleContributorByline with an image, name and role text, plus
 * BylinePreviewData.inlineChevronClickData as the onLinkClick value.
 */
package uk.co.quarator.appcore.renderer.component.byline

import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.Preview
import uk.co.quarator.appcore.renderer.component.byline.preview.BylinePreviewData

internal object SingleContributorChevronPreview {
    @Composable
    @Preview
    fun content() {
        // Its arguments match the inline chevron preview except that here imageUrl and
        // roleAndLocation are filled in rather than null.
        SingleContributorByline(
            imageUrl = "https://picsum.photos/300/",
            name = "Jane Doe",
            roleAndLocation = "Role, Location",
            onLinkClick = BylinePreviewData.inlineChevronClickData,
            fallbackImageName = ""
        )
    }
}
