/*
 * Wraps the event block preview in a module-internal composable lambda.
 */
package uk.co.quarator.appcore.renderer.component.eventblock

import androidx.compose.runtime.Composable

internal val eventBlockLambda: @Composable () -> Unit = {
    EventBlockPreviewLambda.Content()
}
