package uk.co.quarator.viewability.compose

import androidx.compose.runtime.Composable
import androidx.compose.runtime.key

/**
 * Viewability measured inside content starts again whenever screenKey changes, because the content
 * is then composed anew.
 */
@Composable
fun ViewabilityScreenKey(screenKey: String, content: @Composable () -> Unit) {
    key(screenKey) {
        content()
    }
}
