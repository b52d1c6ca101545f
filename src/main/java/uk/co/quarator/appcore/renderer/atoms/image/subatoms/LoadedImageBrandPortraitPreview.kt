/*
 * Previews LoadedImage at the portrait aspect ratio with a solid brand-coloured placeholder,
 * loading a sample remote image.
 */
package uk.co.quarator.appcore.renderer.atoms.image.subatoms

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.painter.ColorPainter
import uk.co.quarator.appcore.renderer.internal.RendererConstants
import uk.co.quarator.appcore.renderer.internal.appcoretheme.AppCoreTheme

internal object LoadedImageBrandPortraitPreview {
    @Composable
    fun Content() {
        // ColorPainter fills its bounds with one colour, so the placeholder is a flat brand block,
        // and the trailing lambda is left empty.
        LoadedImage(
            contentDescription = LoadedImagePreviews.contentDescription,
            url = "https://picsum.photos/320/180",
            sizes = LoadedImagePreviews.sizes,
            placeholder = ColorPainter(AppCoreTheme.extendedColors.brand),
            aspectRatio = RendererConstants.AspectRatio.Portrait.value,
            contentScale = LoadedImagePreviews.contentScale,
        ) { }
    }
}
