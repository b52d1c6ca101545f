/*
 * Applies aspectRatio only for a non-null ratio; null returns the receiver unchanged for chaining.
 */
package uk.co.quarator.appcore.renderer.atoms.modifiers

import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

@Composable
internal fun Modifier.aspectRatioOptional(ratio: Float?) = if (ratio != null) {
    aspectRatio(ratio)
} else {
    this
}
