package uk.co.quarator.appcore.renderer.component.byline.elements

import androidx.compose.runtime.Composable

internal object BylineContributorNameFalseLambda {
    @Composable
    fun content() {
        // Same fixed text as the True variant, with inlineChevron false.
        BylineContributorName(
            name = "Contributor Name",
            inlineChevron = false,
        )
    }
}
