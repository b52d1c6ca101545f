/*
 * Mirrors content horizontally in right-to-left layouts, reading the direction from the current
 * composition local.
 */
package uk.co.quarator.appcore.renderer.atoms.modifiers

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.scale
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.unit.LayoutDirection

@Composable
internal fun Modifier.autoMirror(): Modifier {
    val layoutDirection = LocalLayoutDirection.current
    return if (layoutDirection == LayoutDirection.Rtl) {
        // A negative horizontal scale flips drawing around the centre, while the vertical scale
        // stays 1.
        this.scale(-1f, 1f)
    } else {
        this
    }
}
