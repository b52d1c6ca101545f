/*
 * Composes LoadedImageSquareContainerPreview inside SelectAppCoreTheme, so its theme colour reads
 * happen within that wrapper.
 */
package uk.co.quarator.appcore.renderer.atoms.image.subatoms

import androidx.compose.runtime.Composable
import uk.co.quarator.appcore.renderer.internal.appcoretheme.SelectAppCoreTheme

private object LoadedImageSurfaceContainerHostPreview {
    @Composable
    fun Content() {
        SelectAppCoreTheme {
            LoadedImageSquareContainerPreview.Content()
        }
    }
}
