/*
 * Previews LoadedImage at the square aspect ratio with a flat primaryContainer placeholder and the
 * shared content scale.
 */
package uk.co.quarator.appcore.renderer.atoms.image.subatoms

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.painter.ColorPainter
import uk.co.quarator.appcore.renderer.internal.RendererConstants
import uk.co.quarator.appcore.renderer.internal.appcoretheme.AppCoreTheme

internal object LoadedImageSquareContainerPreview {
    @Composable
    fun Content() {
        // The placeholder colour is read from AppCoreTheme.colors at composition, and the trailing
        // content lambda is passed empty.
        LoadedImage(
            contentDescription = LoadedImagePreviews.contentDescription,
            url = "https://picsum.photos/320/180",
            sizes = LoadedImagePreviews.sizes,
            placeholder = ColorPainter(AppCoreTheme.colors.primaryContainer),
            aspectRatio = RendererConstants.AspectRatio.Square.value,
            contentScale = LoadedImagePreviews.contentScale,
        ) { }
    }
}
