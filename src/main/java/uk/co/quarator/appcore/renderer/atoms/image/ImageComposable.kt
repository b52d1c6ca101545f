package uk.co.quarator.appcore.renderer.atoms.image

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.painter.ColorPainter
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.layout.ContentScale
import uk.co.quarator.appcore.renderer.atoms.image.subatoms.FallbackImageContainer
import uk.co.quarator.appcore.renderer.atoms.image.subatoms.LoadedImage
import uk.co.quarator.appcore.renderer.atoms.image.support.ImageConstants
import uk.co.quarator.appcore.renderer.atoms.modifiers.accessibleClickableOptional
import uk.co.quarator.appcore.renderer.atoms.modifiers.aspectRatioOptional
import uk.co.quarator.appcore.renderer.internal.RendererConstants

/**
 * An image from url (picking the supported width in sources that covers the screen), shown at
 * the aspect ratio. Without a url, or when loading fails, the image background holds
 * imageContainer (the blocks logo by default). Tappable when onClick is given.
 */
@Composable
fun Image(
    url: String?,
    altText: String?,
    aspectRatio: Float?,
    sources: List<Int>?,
    contentScale: ContentScale,
    modifier: Modifier = Modifier,
    onClick: (() -> Unit)? = null,
    placeHolder: Painter? = null,
    imageContainer: @Composable BoxScope.() -> Unit = fallbackContainerLambda,
    fillWidth: Boolean = true,
) {
    // The caller's modifier comes first, then full width when fillWidth is set, then the optional
    // click. The aspect ratio is left out here because each branch applies it in its own way.
    val imageModifier = modifier
        .then(if (fillWidth) Modifier.fillMaxWidth() else Modifier)
        .accessibleClickableOptional(onClick)
    // If loading fails, this is drawn inside the box that LoadedImage has already sized to the
    // aspect ratio. matchParentSize lets it cover that box instead of adding its own size.
    val fallback: @Composable BoxScope.() -> Unit = {
        FallbackImageContainer(filledContainerColor = true, modifier = Modifier.matchParentSize(), content = imageContainer)
    }
    // Only this branch adds the aspect ratio, because FallbackImageContainer does not apply it
    // itself.
    if (url == null) {
        FallbackImageContainer(filledContainerColor = true, modifier = imageModifier.aspectRatioOptional(aspectRatio), content = imageContainer)
    } else {
        // When no placeholder is given, a flat painter in the image background colour is used, the
        // same colour the fallback box is filled with.
        LoadedImage(
            contentDescription = altText,
            url = url,
            sizes = sources,
            placeholder = placeHolder ?: ColorPainter(ImageConstants.defaultBackgroundColor),
            aspectRatio = aspectRatio,
            contentScale = contentScale,
            modifier = imageModifier,
            onError = fallback,
        )
    }
}

/**
 * Preview values; each width in sources can be put into the url's {width} slot.
 */
internal object ImagePreviews {
    const val url = "https://picsum.photos/{width}/180"
    const val altText = "A sample photo"
    val aspectRatio = RendererConstants.AspectRatio.Landscape.value
    val sources = listOf(320, 640, 1024)
    val contentScale = ContentScale.Crop
}
