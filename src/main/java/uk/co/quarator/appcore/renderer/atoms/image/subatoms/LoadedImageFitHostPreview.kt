/*
 * Hosts LoadedImageFitPreview inside SelectAppCoreTheme, so its AppCoreTheme reads run within that
 * theme wrapper.
 */
package uk.co.quarator.appcore.renderer.atoms.image.subatoms

import androidx.compose.runtime.Composable
import uk.co.quarator.appcore.renderer.internal.appcoretheme.SelectAppCoreTheme

private object LoadedImageFitHostPreview {
    @Composable
    fun Content() {
        SelectAppCoreTheme {
            LoadedImageFitPreview.Content()
        }
    }
}
