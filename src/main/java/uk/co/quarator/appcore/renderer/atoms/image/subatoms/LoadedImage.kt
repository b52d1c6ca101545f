package uk.co.quarator.appcore.renderer.atoms.image.subatoms

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalDensity
import coil3.compose.AsyncImagePainter
import coil3.compose.rememberAsyncImagePainter
import uk.co.quarator.appcore.renderer.atoms.image.support.transformUrlWith
import uk.co.quarator.appcore.renderer.atoms.modifiers.aspectRatioOptional
import uk.co.quarator.appcore.renderer.internal.RendererConstants

/**
 * Loads the image at url, at the supported width (sizes) that covers the screen when the url has
 * a {width} slot. The placeholder shows while loading; onError's content shows if loading fails.
 */
@Composable
fun LoadedImage(
    contentDescription: String?,
    url: String,
    sizes: List<Int>?,
    placeholder: Painter,
    aspectRatio: Float?,
    contentScale: ContentScale,
    modifier: Modifier = Modifier,
    onError: @Composable BoxScope.() -> Unit,
) {
    val screenWidthPx = with(LocalDensity.current) { LocalConfiguration.current.screenWidthDp * density }.toInt()
    // Not a subcomposition, so cells that ask their children's intrinsic size can hold images.
    val painter = rememberAsyncImagePainter(url.transformUrlWith(screenWidthPx, sizes), contentScale = contentScale)
    val state by painter.state.collectAsState()
    Box(modifier = modifier.aspectRatioOptional(aspectRatio), propagateMinConstraints = true) {
        Image(painter = painter, contentDescription = contentDescription, contentScale = contentScale)
        when (state) {
            is AsyncImagePainter.State.Success -> Unit
            is AsyncImagePainter.State.Error -> onError()
            else -> Image(painter = placeholder, contentDescription = null, modifier = Modifier.matchParentSize(), contentScale = ContentScale.Crop)
        }
    }
}

internal object LoadedImagePreviews {
    const val contentDescription = "A sample photo"
    val sizes = listOf(320, 640, 1024)
    val aspectRatio = RendererConstants.AspectRatio.Landscape.value
    val contentScale = ContentScale.Crop
}
