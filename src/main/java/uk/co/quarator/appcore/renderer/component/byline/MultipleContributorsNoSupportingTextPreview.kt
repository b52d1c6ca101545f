/*
 * Previews MultipleContributorsByline with two copies of the BylinePreviewData contributor that
 * has no supporting text, using comma separators on a 1000 dp tall preview with a background.
 */
package uk.co.quarator.appcore.renderer.component.byline

import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.Preview
import uk.co.quarator.appcore.renderer.component.byline.preview.BylinePreviewData

@Suppress("UNUSED") // Ignoring unused since this is intended to preview only and functions not used in production code
internal object MultipleContributorsNoSupportingTextPreview {
    @Composable
    @Preview(
        heightDp = 1000,
        showBackground = true
    )
    fun content() {
        // Two entries here, unlike the three used by the other multiple-contributor previews.
        val twoContributors = listOf(
            BylinePreviewData.multiBylineNoSupportingTextContributor,
            BylinePreviewData.multiBylineNoSupportingTextContributor
        )
        // Named arguments must stay in declared order because the empty lambda after them is
        // matched by position.
        MultipleContributorsByline(
            contributors = twoContributors,
            separator = ", ",
            lastSeparator = ", and ",
            title = "",
            footerLinkText = "",
            {}
        )
    }
}
