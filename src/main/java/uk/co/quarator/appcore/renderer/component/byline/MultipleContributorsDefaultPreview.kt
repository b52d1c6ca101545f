/*
 * Previews MultipleContributorsByline with three copies of the short contributor from
 * BylinePreviewData, joined by comma separators, on a 1000 dp tall preview with a background.
 */
package uk.co.quarator.appcore.renderer.component.byline

import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.Preview
import uk.co.quarator.appcore.renderer.component.byline.preview.BylinePreviewData

@Suppress("UNUSED") // Ignoring unused since this is intended to preview only and functions not used in production code
internal object MultipleContributorsDefaultPreview {
    @Composable
    @Preview(
        heightDp = 1000,
        showBackground = true
    )
    fun content() {
        val threeBylines = listOf(
            BylinePreviewData.multiBylineShortContributor,
            BylinePreviewData.multiBylineShortContributor,
            BylinePreviewData.multiBylineShortContributor
        )

        // The empty lambda is passed by position after named arguments, which Kotlin accepts only
        // while every named argument stays in its declared slot, so reorder them only together
        // with the parameter list.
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
