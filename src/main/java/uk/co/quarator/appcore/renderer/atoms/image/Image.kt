/*
 * Holds composable lambdas that each call Image with one set of arguments, taking url, alt text,
 * sources, content scale and usually aspect ratio from ImagePreviews, so the variants differ only
 * where a comment says so. Three lambdas have a BoxScope receiver and emit content rather than
 * calling Image. overlayLambda and warningOverlayLambda pass two of them to Image as
 * imageContainer. None of the lambdas holds state. The BoxScope ones can only be invoked with a
 * Box as receiver.
 */
package uk.co.quarator.appcore.renderer.atoms.image

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Warning
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.painter.ColorPainter
import uk.co.quarator.appcore.renderer.atoms.image.subatoms.FallBackBlocksImage
import uk.co.quarator.appcore.renderer.atoms.image.support.ImageConstants
import uk.co.quarator.appcore.renderer.internal.RendererConstants
import uk.co.quarator.appcore.renderer.internal.appcoretheme.AppCoreTheme

/**
 * Centres the fallback blocks and limits their width to the fraction
 * ImageConstants.DEFAULT_BLOCKS_WIDTH_PERCENTAGE of the Box. The align call only compiles because
 * the lambda has a BoxScope receiver.
 */
val fallbackContainerLambda: @Composable BoxScope.() -> Unit = {
    FallBackBlocksImage(Modifier.fillMaxWidth(ImageConstants.DEFAULT_BLOCKS_WIDTH_PERCENTAGE).align(Alignment.Center))
}

/**
 * The landscape, square and portrait variants differ only in the RendererConstants aspect ratio
 * they pass, so comparing them shows how the ratio alone changes the frame.
 */
val landscapeLambda: @Composable () -> Unit = {
    Image(
        url = ImagePreviews.url,
        altText = ImagePreviews.altText,
        aspectRatio = RendererConstants.AspectRatio.Landscape.value,
        sources = ImagePreviews.sources,
        contentScale = ImagePreviews.contentScale,
    )
}

val squareLambda: @Composable () -> Unit = {
    Image(
        url = ImagePreviews.url,
        altText = ImagePreviews.altText,
        aspectRatio = RendererConstants.AspectRatio.Square.value,
        sources = ImagePreviews.sources,
        contentScale = ImagePreviews.contentScale,
    )
}

val portraitLambda: @Composable () -> Unit = {
    Image(
        url = ImagePreviews.url,
        altText = ImagePreviews.altText,
        aspectRatio = RendererConstants.AspectRatio.Portrait.value,
        sources = ImagePreviews.sources,
        contentScale = ImagePreviews.contentScale,
    )
}

/**
 * Passes a null url and keeps the other preview arguments, so Image is called with no image
 * address to load.
 */
val defaultLambda: @Composable () -> Unit = {
    Image(
        url = null,
        altText = ImagePreviews.altText,
        aspectRatio = ImagePreviews.aspectRatio,
        sources = ImagePreviews.sources,
        contentScale = ImagePreviews.contentScale,
    )
}

/**
 * Same arguments as defaultLambda, including the null url, except for an empty alt text.
 */
val noAltLambda: @Composable () -> Unit = {
    Image(
        url = null,
        altText = "",
        aspectRatio = ImagePreviews.aspectRatio,
        sources = ImagePreviews.sources,
        contentScale = ImagePreviews.contentScale,
    )
}

/**
 * Supplies an empty onClick, so the click path is wired but does nothing when the image is tapped.
 */
val clickableLambda: @Composable () -> Unit = {
    Image(
        url = ImagePreviews.url,
        altText = ImagePreviews.altText,
        aspectRatio = ImagePreviews.aspectRatio,
        sources = ImagePreviews.sources,
        contentScale = ImagePreviews.contentScale,
        onClick = {},
    )
}

/**
 * The placeholder painter reads the brand colour from AppCoreTheme during composition, so it
 * follows whichever theme wraps the call.
 */
val brandPainterLambda: @Composable () -> Unit = {
    Image(
        url = ImagePreviews.url,
        altText = ImagePreviews.altText,
        aspectRatio = ImagePreviews.aspectRatio,
        sources = ImagePreviews.sources,
        contentScale = ImagePreviews.contentScale,
        placeHolder = ColorPainter(AppCoreTheme.extendedColors.brand),
    )
}

/**
 * Emits nothing, which lets overlayLambda pass an imageContainer that adds no content of its own.
 */
val emptyOverlayLambda: @Composable BoxScope.() -> Unit = {
}

val overlayLambda: @Composable () -> Unit = {
    Image(
        url = ImagePreviews.url,
        altText = ImagePreviews.altText,
        aspectRatio = ImagePreviews.aspectRatio,
        sources = ImagePreviews.sources,
        contentScale = ImagePreviews.contentScale,
        imageContainer = emptyOverlayLambda,
    )
}

/**
 * The Box sets its own landscape aspect ratio instead of taking the ratio given to Image, and
 * fills that area with the theme's alert colour.
 */
val warningIconLambda: @Composable BoxScope.() -> Unit = {
    Box(
        modifier = Modifier
            .aspectRatio(RendererConstants.AspectRatio.Landscape.value)
            .background(AppCoreTheme.extendedColors.alert),
        contentAlignment = Alignment.Center,
    ) {
        // contentDescription is null, so accessibility services treat the icon as decorative and
        // skip it.
        Icon(
            imageVector = Icons.Filled.Warning,
            contentDescription = null,
            modifier = Modifier.size(AppCoreTheme.sizes.iconCustomLargeXL),
            tint = AppCoreTheme.extendedColors.success,
        )
    }
}

/**
 * Same arguments as overlayLambda, except that the container draws the warning box.
 */
val warningOverlayLambda: @Composable () -> Unit = {
    Image(
        url = ImagePreviews.url,
        altText = ImagePreviews.altText,
        aspectRatio = ImagePreviews.aspectRatio,
        sources = ImagePreviews.sources,
        contentScale = ImagePreviews.contentScale,
        imageContainer = warningIconLambda,
    )
}

/**
 * Passes aspectRatio as null, so this call gives Image no ratio to size the frame by.
 */
val unsizedLambda: @Composable () -> Unit = {
    Image(
        url = ImagePreviews.url,
        altText = ImagePreviews.altText,
        aspectRatio = null,
        sources = ImagePreviews.sources,
        contentScale = ImagePreviews.contentScale,
    )
}

/**
 * Setting fillWidth to false is the only change from the shared preview arguments.
 */
val fixedSizeLambda: @Composable () -> Unit = {
    Image(
        url = ImagePreviews.url,
        altText = ImagePreviews.altText,
        aspectRatio = ImagePreviews.aspectRatio,
        sources = ImagePreviews.sources,
        contentScale = ImagePreviews.contentScale,
        fillWidth = false,
    )
}
