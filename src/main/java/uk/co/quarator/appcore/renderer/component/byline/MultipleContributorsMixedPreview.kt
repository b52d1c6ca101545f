/*
 * Previews MultipleContributorsByline with three different BylinePreviewData contributors (short,
 * long, and one without supporting text), joined by the unusual separator strings given below.
 */
package uk.co.quarator.appcore.renderer.component.byline

import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.Preview
import uk.co.quarator.appcore.renderer.component.byline.preview.BylinePreviewData

@Suppress("UNUSED") // Ignoring unused since this is intended to preview only and functions not used in production code
internal object MultipleContributorsMixedPreview {
    @Composable
    @Preview
    fun content() {
        val threeContributors = listOf(
            BylinePreviewData.multiBylineShortContributor,
            BylinePreviewData.multiBylineLongContributor,
            BylinePreviewData.multiBylineNoSupportingTextContributor
        )

        // The empty lambda follows the named arguments by position, which compiles only while each
        // named argument keeps its declared slot in the parameter list.
        MultipleContributorsByline(
            contributors = threeContributors,
            separator = " :O ",
            lastSeparator = " :) ",
            title = "",
            footerLinkText = "",
            {}
        )
    }
}
