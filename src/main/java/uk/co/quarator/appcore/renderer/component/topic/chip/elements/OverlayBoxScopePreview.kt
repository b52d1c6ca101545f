package uk.co.quarator.appcore.renderer.component.topic.chip.elements

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.runtime.Composable

/**
 * Written as a BoxScope extension so it fits a BoxScope content slot.
 */
internal object OverlayBoxScopePreview {
    // Draws nothing; used as an empty box content.
    @Composable
    fun BoxScope.content() =
        Unit
}
