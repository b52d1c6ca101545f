package uk.co.quarator.appcore.renderer.component.billboard.promo.expanded

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.unit.LayoutDirection
import uk.co.quarator.appcore.renderer.component.billboard.promo.datatypes.BillboardVignetteType
import uk.co.quarator.appcore.renderer.atoms.image.Image
import uk.co.quarator.appcore.renderer.internal.appcoretheme.AppCoreTheme

/**
 * The expanded billboard's image, fading into the background on its leading side so the text
 * beside it stays readable.
 */
@Composable
internal fun ImageGradientContainerExpandedWithVignette(imageUrl: String?, supportedWidths: List<Int>?, modifier: Modifier = Modifier) {
    Box(modifier = modifier.fillMaxHeight(), contentAlignment = Alignment.CenterStart) {
        Image(imageUrl, null, null, supportedWidths, ContentScale.Crop, Modifier.fillMaxSize())
        ImageGradientExpanded(Modifier.fillMaxWidth(0.5f))
    }
}

/**
 * The expanded billboard's image with a hard edge.
 */
@Composable
internal fun ImageGradientContainerExpandedWithoutVignette(imageUrl: String?, supportedWidths: List<Int>?, modifier: Modifier = Modifier) {
    Box(modifier = modifier.fillMaxHeight()) {
        Image(imageUrl, null, null, supportedWidths, ContentScale.Crop, Modifier.fillMaxSize())
    }
}

/**
 * Solid background at the leading edge, clear at the trailing one.
 */
@Composable
internal fun ImageGradientExpanded(modifier: Modifier = Modifier, layoutDirection: LayoutDirection = LocalLayoutDirection.current) {
    val solid = AppCoreTheme.colors.surfaceContainerLow
    val colours = listOf(solid, solid.copy(alpha = 0f))
    Box(
        modifier = modifier
            .fillMaxHeight()
            .background(Brush.horizontalGradient(if (layoutDirection == LayoutDirection.Ltr) colours else colours.reversed())),
    )
}

/**
 * The image content the expanded billboard previews show.
 */
@Composable
internal fun Asset() {
    ImageContentContainer(BillboardVignetteType.WithVignette, "https://picsum.photos/{width}/900", listOf(640, 1024, 1536))
}
