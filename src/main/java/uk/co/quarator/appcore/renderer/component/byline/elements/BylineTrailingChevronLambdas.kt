/*
 * Exposes the plain, alternate and themed trailing chevron contents as composable lambda values.
 */
package uk.co.quarator.appcore.renderer.component.byline.elements

import androidx.compose.runtime.Composable

internal val trailingChevronLambda: @Composable () -> Unit = {
    BylineTrailingChevronLambda.content()
}

internal val trailingChevronAltLambda: @Composable () -> Unit = {
    BylineTrailingChevronAltLambda.content()
}

/**
 * Shows trailingChevronLambda wrapped in SelectAppCoreTheme.
 */
internal val trailingChevronThemedLambda: @Composable () -> Unit = {
    BylineTrailingChevronThemedLambda.content()
}
