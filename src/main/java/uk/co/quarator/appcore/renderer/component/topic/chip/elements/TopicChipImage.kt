/*
 * Draws the image at the start of a topic chip, choosing how to draw it by the ImageType case. A
 * remote image goes through the shared Image atom, a local drawable through Compose's Image, and a
 * vector through an Icon tinted onSurface. All three drawn cases share one modifier that fixes the
 * medium icon size and clips to a circle.
 */
package uk.co.quarator.appcore.renderer.component.topic.chip.elements

import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import uk.co.quarator.appcore.renderer.atoms.image.Image
import uk.co.quarator.appcore.renderer.component.topic.chip.datatypes.ImageType
import uk.co.quarator.appcore.renderer.internal.RendererConstants
import uk.co.quarator.appcore.renderer.internal.appcoretheme.AppCoreTheme

/**
 * The chip's round image; [ImageType.None] draws nothing.
 */
@Composable
internal fun TopicChipImage(image: ImageType, modifier: Modifier = Modifier) {
    // The caller's modifier comes first, so the size and circle clip are applied on top of
    // whatever it passes in.
    val imageModifier = modifier.size(AppCoreTheme.sizes.iconMaterialMedium).clip(CircleShape)
    // The when covers every case of the sealed interface, so a new ImageType case must be handled
    // here before the code compiles.
    when (image) {
        // None emits nothing, so the chip reserves no space for an image.
        ImageType.None -> Unit
        is ImageType.RemoteImage -> Image(
            image.url,
            image.contentDescription,
            RendererConstants.AspectRatio.Square.value,
            null,
            ContentScale.Crop,
            imageModifier,
            fillWidth = false,
        )
        is ImageType.LocalImage.LocalDrawable ->
            androidx.compose.foundation.Image(painterResource(image.drawable), image.contentDescription, imageModifier)
        is ImageType.LocalImage.LocalVector ->
            Icon(image.vector, image.contentDescription, imageModifier, AppCoreTheme.colors.onSurface)
    }
}
