/*
 * Renders search-result thumbnails with Compose and Coil. ImageComponent picks a width from the
 * image's aspect ratio and passes the URL to ImageStateComponent, which loads it and switches
 * between the loading wheel, the loaded image and a placeholder as the painter state changes. When
 * the URL is null, DefaultImage draws a fixed surface-coloured box with the logo. A failed load
 * also shows DefaultImage, but without the logo.
 */
package uk.co.quarator.search.ui.components

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import coil3.compose.AsyncImagePainter
import coil3.compose.SubcomposeAsyncImage
import coil3.compose.SubcomposeAsyncImageContent
import coil3.request.ImageRequest
import coil3.request.crossfade
import uk.co.quarator.search.R
import uk.co.quarator.search.models.SearchResultImage

@Composable
fun ImageComponent(image: SearchResultImage) {
    // Images with a ratio above 1 are 114 dp wide and the rest are 64 dp; the aspectRatio modifier
    // then sets the height, so 2.0 gives 114 by 57 dp and 0.5 gives 64 by 128 dp.
    val imageWidth = if (image.aspectRatio > 1) 114.dp else 64.dp
    // A null URL skips this block and falls through the elvis to the placeholder with the logo.
    image.url?.let {
        Box(contentAlignment = Alignment.TopStart) {
            ImageStateComponent(
                imageUrl = it,
                contentDescription = null,
                contentScale = ContentScale.Fit,
                modifier =
                    Modifier
                        .testTag("RESULT_IMAGE")
                        .width(imageWidth)
                        .aspectRatio(image.aspectRatio)
                        .wrapContentHeight(),
            )
        }
    } ?: DefaultImage(showLogo = true)
}

@Composable
fun ImageStateComponent(
    imageUrl: String,
    contentDescription: String?,
    contentScale: ContentScale,
    modifier: Modifier = Modifier,
) {
    // The content lambda replaces Coil's default rendering, so every painter state has to be
    // handled in the when below.
    SubcomposeAsyncImage(
        model =
            ImageRequest.Builder(LocalContext.current)
                .data(imageUrl)
                .crossfade(true)
                .build(),
        contentDescription = contentDescription,
        modifier = modifier,
        contentScale = contentScale,
    ) {
        // Shows a spinner while loading and the placeholder when the image can't be shown
        val state by painter.state.collectAsState()
        // Error, Empty or any other non-loading, non-success state shows the plain placeholder
        // without the logo.
        when (state) {
            is AsyncImagePainter.State.Loading -> LoadingWheelComponent()
            is AsyncImagePainter.State.Success -> SubcomposeAsyncImageContent()
            else -> DefaultImage()
        }
    }
}

@Composable
fun BbcBlocksLogo() {
    Row(
        modifier = Modifier.fillMaxSize(),
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // The drawable follows the system dark-mode setting, not the app's MaterialTheme.
        val logo =
            if (isSystemInDarkTheme()) {
                R.drawable.bbc_logo_dark
            } else {
                R.drawable.bbc_logo_light
            }
        Image(painterResource(logo), contentDescription = null)
    }
}

@Composable
fun DefaultImage(showLogo: Boolean = false) {
    // The box is always 114 by 64 dp, whatever the missing image's aspect ratio, and its test tag
    // sets it apart from RESULT_IMAGE in UI tests.
    Box(
        modifier =
            Modifier
                .width(114.dp)
                .height(64.dp)
                .testTag("DEFAULT_IMAGE")
                .background(color = MaterialTheme.colorScheme.surfaceContainer),
        contentAlignment = Alignment.TopStart,
    ) {
        if (showLogo) {
            BbcBlocksLogo()
        }
    }
}
