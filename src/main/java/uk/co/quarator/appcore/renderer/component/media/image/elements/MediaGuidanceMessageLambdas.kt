/*
 * Exposes the guidance message sample as a composable lambda that callers can pass as content.
 */
package uk.co.quarator.appcore.renderer.component.media.image.elements

import androidx.compose.runtime.Composable

val guidanceMessageLambda: @Composable (() -> Unit) = @Composable {
    MediaGuidanceMessageLambda.renderMediaGuidanceMessageContent()
}
