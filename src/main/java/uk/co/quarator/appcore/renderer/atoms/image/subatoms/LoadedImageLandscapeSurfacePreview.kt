/*
 * Previews LoadedImage at the landscape aspect ratio with a flat placeholder in the
 * surfaceContainer colour.
 */
package uk.co.quarator.appcore.renderer.atoms.image.subatoms

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.painter.ColorPainter
import uk.co.quarator.appcore.renderer.internal.RendererConstants
import uk.co.quarator.appcore.renderer.internal.appcoretheme.AppCoreTheme

internal object LoadedImageLandscapeSurfacePreview {
    @Composable
    fun Content() {
        // Unlike the asset previews, the placeholder is a ColorPainter and the aspect ratio comes
        // from RendererConstants rather than LoadedImagePreviews, and the trailing lambda stays
        // empty.
        LoadedImage(
            contentDescription = LoadedImagePreviews.contentDescription,
            url = "https://picsum.photos/320/180",
            sizes = LoadedImagePreviews.sizes,
            placeholder = ColorPainter(AppCoreTheme.colors.surfaceContainer),
            aspectRatio = RendererConstants.AspectRatio.Landscape.value,
            contentScale = LoadedImagePreviews.contentScale,
        ) { }
    }
}
