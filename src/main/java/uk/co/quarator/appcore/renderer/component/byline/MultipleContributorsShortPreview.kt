/*
 * Previews MultipleContributorsByline with three identical short contributors from
 * BylinePreviewData and comma separators, at the default preview size.
 */
package uk.co.quarator.appcore.renderer.component.byline

import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.Preview
import uk.co.quarator.appcore.renderer.component.byline.preview.BylinePreviewData

@Suppress("UNUSED") // Ignoring unused since this is intended to preview only and functions not used in production code
internal object MultipleContributorsShortPreview {
    @Composable
    @Preview
    fun content() {
        val threeBylines = listOf(
            BylinePreviewData.multiBylineShortContributor,
            BylinePreviewData.multiBylineShortContributor,
            BylinePreviewData.multiBylineShortContributor
        )

        // Arguments match the default preview; only its @Preview heightDp and showBackground
        // options differ. The empty lambda passed by position requires the named arguments before
        // it to keep their declared order.
        MultipleContributorsByline(
            contributors = threeBylines,
            separator = ", ",
            lastSeparator = ", and ",
            title = "",
            footerLinkText = "",
            {}
        )
    }
}
