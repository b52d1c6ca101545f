package uk.co.quarator.appcore.renderer.component.byline.elements

import androidx.compose.runtime.Composable

internal object BylineContributorNameFalseLambda {
    @Composable
    fun content() {
        // Same fixed text as the True variant, with hasImage false.
        BylineContributorName(
            text = "Contributor Name",
            hasImage = false,
        )
    }
}
