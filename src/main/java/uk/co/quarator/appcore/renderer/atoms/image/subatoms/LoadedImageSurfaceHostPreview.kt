/*
 * Composes LoadedImageFillBoundsPreview inside SelectAppCoreTheme, so its theme asset lookup
 * happens within that wrapper.
 */
package uk.co.quarator.appcore.renderer.atoms.image.subatoms

import androidx.compose.runtime.Composable
import uk.co.quarator.appcore.renderer.internal.appcoretheme.SelectAppCoreTheme

private object LoadedImageSurfaceHostPreview {
    @Composable
    fun Content() {
        SelectAppCoreTheme {
            LoadedImageFillBoundsPreview.Content()
        }
    }
}
