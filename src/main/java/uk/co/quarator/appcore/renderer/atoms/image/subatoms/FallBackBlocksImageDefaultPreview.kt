/*
 * Composes FallBackBlocksImage with all default arguments, as the default preview.
 */
package uk.co.quarator.appcore.renderer.atoms.image.subatoms

import androidx.compose.runtime.Composable

private object FallBackBlocksImageDefaultPreview {
    @Composable
    fun Content() {
        FallBackBlocksImage()
    }
}
