/*
 * Previews SingleContributorByline with an image, name and role text, and
 * BylinePreviewData.trailingChevronClickData as onLinkClick.
 */
package uk.co.quarator.appcore.renderer.component.byline

import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.Preview
import uk.co.quarator.appcore.renderer.component.byline.preview.BylinePreviewData

internal object SingleContributorTrailingChevronPreview {
    @Composable
    @Preview
    fun content() {
        // Only onLinkClick differs from the chevron preview, which passes inlineChevronClickData
        // instead, so the two renders isolate that click data.
        SingleContributorByline(
            imageUrl = "https://picsum.photos/300/",
            name = "Jane Doe",
            roleAndLocation = "Role, Location",
            onLinkClick = BylinePreviewData.trailingChevronClickData,
            fallbackImageName = ""
        )
    }
}
