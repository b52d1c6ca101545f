/*
 * Previews LoadedImage with ContentScale.Crop and a painter loaded from a theme asset as the
 * placeholder.
 */
package uk.co.quarator.appcore.renderer.atoms.image.subatoms

import androidx.compose.runtime.Composable
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import uk.co.quarator.appcore.renderer.internal.appcoretheme.AppCoreTheme

internal object LoadedImagePainterPreview {
    @Composable
    fun Content() {
        // Crop scales uniformly until the bounds are covered and clips the overflow, so the edges
        // of the image may be cut off.
        LoadedImage(
            contentDescription = LoadedImagePreviews.contentDescription,
            url = "https://picsum.photos/320/180",
            sizes = LoadedImagePreviews.sizes,
            placeholder = painterResource(AppCoreTheme.assets.bbcBlocks),
            aspectRatio = LoadedImagePreviews.aspectRatio,
            contentScale = ContentScale.Crop,
        ) { }
    }
}
