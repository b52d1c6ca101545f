package uk.co.quarator.appcore.renderer.atoms.image.subatoms

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.LocalContentColor
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import uk.co.quarator.appcore.renderer.atoms.image.support.ImageConstants
import uk.co.quarator.appcore.renderer.internal.appcoretheme.AppCoreTheme

/**
 * The theme's blocks logo, drawn where an image is missing, in the tint (by default the content
 * colour of the container around it).
 */
@Composable
fun FallBackBlocksImage(
    modifier: Modifier = Modifier,
    tintColor: Color = LocalContentColor.current,
) {
    Image(
        painter = painterResource(AppCoreTheme.assets.bbcBlocks),
        contentDescription = null,
        modifier = modifier,
        contentScale = ContentScale.Fit,
        colorFilter = ColorFilter.tint(tintColor),
    )
}

/**
 * The box that stands in for an image: filled with the image background colour, or outlined in
 * the tint. Its content is drawn in the tint.
 */
@Composable
fun FallbackImageContainer(
    filledContainerColor: Boolean,
    modifier: Modifier = Modifier,
    tintColor: Color = ImageConstants.defaultForegroundColor,
    content: @Composable BoxScope.() -> Unit,
) {
    val background = if (filledContainerColor) {
        Modifier.background(ImageConstants.defaultBackgroundColor)
    } else {
        Modifier.border(AppCoreTheme.sizes.outlineXSmall, tintColor)
    }
    CompositionLocalProvider(LocalContentColor provides tintColor) {
        Box(modifier = modifier.then(background), contentAlignment = Alignment.Center, content = content)
    }
}

internal object FallbackImageContainerPreviews {
    val content: @Composable BoxScope.() -> Unit = {
        FallBackBlocksImage(Modifier.fillMaxWidth(ImageConstants.DEFAULT_BLOCKS_WIDTH_PERCENTAGE).align(Alignment.Center))
    }
}
