/*
 * Previews MultipleContributorsByline with three identical short contributors and custom separator
 * strings: a pipe for separator and a long phrase for lastSeparator.
 */
package uk.co.quarator.appcore.renderer.component.byline

import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.Preview
import uk.co.quarator.appcore.renderer.component.byline.preview.BylinePreviewData

@Suppress("UNUSED") // Ignoring unused since this is intended to preview only and functions not used in production code
internal object MultipleContributorsSeparatorPreview {
    @Composable
    @Preview
    fun content() {
        val threeBylines = listOf(
            BylinePreviewData.multiBylineShortContributor,
            BylinePreviewData.multiBylineShortContributor,
            BylinePreviewData.multiBylineShortContributor
        )
        // Compared with the short preview, only separator and lastSeparator change, so render
        // differences trace back to those two strings; the positional lambda keeps the named
        // arguments pinned to their declared order.
        MultipleContributorsByline(
            contributors = threeBylines,
            separator = " | ",
            lastSeparator = " and one shall not forget ",
            title = "",
            footerLinkText = "",
            {}
        )
    }
}
