/*
 * Exposes a composable lambda that renders BylineContributorImage with a fixed image URL argument.
 */
package uk.co.quarator.appcore.renderer.component.byline.elements

import androidx.compose.runtime.Composable

private object BylineContributorImageLambda {
    @Composable
    fun content() {
        BylineContributorImage(imageUrl = "")
    }
}

/**
 * Callers outside this file reach the private object only through this value.
 */
internal val contributorImageLambda: @Composable () -> Unit = {
    BylineContributorImageLambda.content()
}
