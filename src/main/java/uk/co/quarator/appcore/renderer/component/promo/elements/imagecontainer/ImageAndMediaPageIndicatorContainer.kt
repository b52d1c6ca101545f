package uk.co.quarator.appcore.renderer.component.promo.elements.imagecontainer

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import uk.co.quarator.appcore.renderer.atoms.image.Image
import uk.co.quarator.appcore.renderer.component.promo.datatypes.MediaType
import uk.co.quarator.appcore.renderer.component.promo.elements.mediapageindicator.MediaPageIndicator
import uk.co.quarator.appcore.renderer.component.promo.elements.mediapageindicator.MediaPageIndicatorType

/**
 * A promo image in a box of [containerAspectRatio], drawn at its own [imageAspectRatio], with the
 * audio or video indicator on its bottom start corner. A live promo shows no running time.
 */
@Composable
internal fun ImageAndMediaPageIndicatorContainer(
    imageUrl: String?,
    imageAspectRatio: Float?,
    containerAspectRatio: Float,
    supportedWidths: List<Int>?,
    type: MediaType?,
    hasMediaIndicator: Boolean,
    isLive: Boolean,
) {
    Box(
        modifier = Modifier.fillMaxWidth().aspectRatio(containerAspectRatio),
        contentAlignment = Alignment.Center,
    ) {
        // The image keeps its own ratio inside the box, filling its width or height.
        Image(imageUrl, null, imageAspectRatio ?: containerAspectRatio, supportedWidths, ContentScale.Crop, fillWidth = false)
        if (hasMediaIndicator && type != null) {
            Box(modifier = Modifier.align(Alignment.BottomStart)) {
                MediaPageIndicator(
                    MediaPageIndicatorType.Small,
                    type.avTypeData.type,
                    type.contentDescription,
                    if (isLive) null else type.duration,
                )
            }
        }
    }
}
