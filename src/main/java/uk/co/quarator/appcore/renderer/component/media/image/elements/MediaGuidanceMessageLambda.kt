/*
 * Renders MediaGuidanceMessage with one fixed content-warning sentence as a single sample of the
 * guidance message.
 */
package uk.co.quarator.appcore.renderer.component.media.image.elements

import androidx.compose.runtime.Composable

internal object MediaGuidanceMessageLambda {
    @Composable
    fun renderMediaGuidanceMessageContent() {
        MediaGuidanceMessage(
            message = "This video contains scenes which some viewers may find upsetting",
        )
    }
}
