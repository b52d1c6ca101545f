/*
 * Previews SingleContributorByline with null imageUrl and roleAndLocation but with
 * BylinePreviewData.inlineChevronClickData, so the name and the click data are the only inputs
 * set.
 */
package uk.co.quarator.appcore.renderer.component.byline

import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.Preview
import uk.co.quarator.appcore.renderer.component.byline.preview.BylinePreviewData

internal object SingleContributorInlineChevronPreview {
    @Composable
    @Preview
    fun content() {
        SingleContributorByline(
            imageUrl = null,
            name = "Jane Doe",
            roleAndLocation = null,
            onLinkClick = BylinePreviewData.inlineChevronClickData,
            fallbackImageName = ""
        )
    }
}
