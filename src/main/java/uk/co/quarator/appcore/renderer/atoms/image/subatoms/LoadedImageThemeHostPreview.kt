/*
 * Composes LoadedImageLandscapeSurfacePreview inside SelectAppCoreTheme, so its surfaceContainer
 * colour is read within that wrapper.
 */
package uk.co.quarator.appcore.renderer.atoms.image.subatoms

import androidx.compose.runtime.Composable
import uk.co.quarator.appcore.renderer.internal.appcoretheme.SelectAppCoreTheme

private object LoadedImageThemeHostPreview {
    @Composable
    fun Content() {
        SelectAppCoreTheme {
            LoadedImageLandscapeSurfacePreview.Content()
        }
    }
}
