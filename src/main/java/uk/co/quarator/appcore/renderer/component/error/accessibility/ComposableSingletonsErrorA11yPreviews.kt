/*
 * Exposes module-internal composable lambdas that render the short and long server-error previews.
 */
package uk.co.quarator.appcore.renderer.component.error.accessibility

import androidx.compose.runtime.Composable

internal val shortServerErrorLambda: @Composable () -> Unit = {
    ShortServerErrorLambda.Content()
}

internal val longServerErrorLambda: @Composable () -> Unit = {
    LongServerErrorLambda.Content()
}
