/*
 * Wraps the default, right-to-left and themed gradient render calls as composable lambdas;
 * defaultLambda and rtlLambda double as BillboardTheme content for the themed variants.
 */
package uk.co.quarator.appcore.renderer.component.billboard.promo.expanded

import androidx.compose.runtime.Composable

val defaultLambda: @Composable () -> Unit = {
    ImageGradientExpandedDefault.renderDefaultGradient()
}

val themedDefaultLambda: @Composable () -> Unit = {
    ImageGradientExpandedThemedDefault.renderThemedDefaultGradient()
}

val rtlLambda: @Composable () -> Unit = {
    ImageGradientExpandedRtl.renderRtlGradient()
}

val themedRtlLambda: @Composable () -> Unit = {
    ImageGradientExpandedThemedRtl.renderThemedRtlGradient()
}
