/*
 * Wraps the four expanded image gradient container render calls as composable lambdas. The plain
 * withVignetteLambda and withoutVignetteLambda are the content that the themed objects hand to
 * BillboardTheme, so renaming either one means updating those themed callers too.
 */
package uk.co.quarator.appcore.renderer.component.billboard.promo.expanded

import androidx.compose.runtime.Composable

val withVignetteLambda: @Composable () -> Unit = {
    ImageGradientContainerExpandedWithVignette.renderWithVignetteGradientContainer()
}

val themedWithVignetteGradientLambda: @Composable () -> Unit = {
    ImageGradientContainerExpandedThemedWithVignette.renderThemedWithVignetteGradientContainer()
}

val withoutVignetteLambda: @Composable () -> Unit = {
    ImageGradientContainerExpandedWithoutVignette.renderWithoutVignetteGradientContainer()
}

val themedWithoutVignetteGradientLambda: @Composable () -> Unit = {
    ImageGradientContainerExpandedThemedWithoutVignette.renderThemedWithoutVignetteGradientContainer()
}
