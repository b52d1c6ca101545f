package uk.co.quarator.appcore.renderer.component.byline.elements

import androidx.compose.runtime.Composable

internal object BylineContributorNameTrueLambda {
    @Composable
    fun content() {
        // Fixed sample text; inlineChevron true is the only difference from the False variant.
        BylineContributorName(
            name = "Contributor Name",
            inlineChevron = true,
        )
    }
}
