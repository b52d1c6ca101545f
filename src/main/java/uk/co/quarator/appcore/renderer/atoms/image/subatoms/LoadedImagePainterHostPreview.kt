/*
 * Wraps LoadedImagePainterPreview in SelectAppCoreTheme; the target is internal, so this private
 * host can call it.
 */
package uk.co.quarator.appcore.renderer.atoms.image.subatoms

import androidx.compose.runtime.Composable
import uk.co.quarator.appcore.renderer.internal.appcoretheme.SelectAppCoreTheme

private object LoadedImagePainterHostPreview {
    @Composable
    fun Content() {
        SelectAppCoreTheme {
            LoadedImagePainterPreview.Content()
        }
    }
}
