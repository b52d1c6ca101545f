/*
 * Previews LoadedImage scaling the sample image with ContentScale.FillBounds over a theme-asset
 * placeholder.
 */
package uk.co.quarator.appcore.renderer.atoms.image.subatoms

import androidx.compose.runtime.Composable
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import uk.co.quarator.appcore.renderer.internal.appcoretheme.AppCoreTheme

internal object LoadedImageFillBoundsPreview {
    @Composable
    fun Content() {
        // FillBounds scales width and height independently to fill the bounds, so the picture may
        // be distorted, while the aspect ratio and sizes come from LoadedImagePreviews.
        LoadedImage(
            contentDescription = LoadedImagePreviews.contentDescription,
            url = "https://picsum.photos/320/180",
            sizes = LoadedImagePreviews.sizes,
            placeholder = painterResource(AppCoreTheme.assets.bbcBlocks),
            aspectRatio = LoadedImagePreviews.aspectRatio,
            contentScale = ContentScale.FillBounds,
        ) { }
    }
}
