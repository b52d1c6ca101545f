/*
 * Wraps the four image content container render calls as composable lambdas, two plain and two
 * themed.
 */
package uk.co.quarator.appcore.renderer.component.billboard.promo.expanded

import androidx.compose.runtime.Composable

/**
 * Calls into BillboardTheme, which in turn runs withVignetteContainerLambda as its content.
 */
val themedWithVignetteLambda: @Composable () -> Unit = {
    ImageContentContainerThemedWithVignette.renderThemedWithVignetteContainer()
}

val withVignetteContainerLambda: @Composable () -> Unit = {
    ImageContentContainerWithVignette.renderWithVignetteContainer()
}

/**
 * Besides direct use, this is the content the themed-without-vignette container hands to
 * BillboardTheme.
 */
val withoutVignetteContainerLambda: @Composable () -> Unit = {
    ImageContentContainerWithoutVignette.renderWithoutVignetteContainer()
}

val themedWithoutVignetteLambda: @Composable () -> Unit = {
    ImageContentContainerThemedWithoutVignette.renderThemedWithoutVignetteContainer()
}
