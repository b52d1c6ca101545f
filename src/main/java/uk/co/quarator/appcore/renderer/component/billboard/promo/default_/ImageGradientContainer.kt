/*
 * Shows a promo billboard image in a full-width box whose height follows the given aspect ratio,
 * with an optional gradient pinned to the bottom end. The vignette type sets both how the image is
 * scaled and whether the gradient is drawn, so these two always change together.
 */
package uk.co.quarator.appcore.renderer.component.billboard.promo.default_

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import uk.co.quarator.appcore.renderer.atoms.image.Image
import uk.co.quarator.appcore.renderer.component.billboard.promo.BillboardPromoPlugin
import uk.co.quarator.appcore.renderer.component.billboard.promo.datatypes.BillboardVignetteType

@Composable
internal fun ImageGradientContainer(
    imageUrl: String?,
    loadingPlaceholderColors: List<Int>?,
    aspectRatio: Float = BillboardPromoPlugin.defaultImageAspectRatio,
    gradientHeightFraction: Float = 0.5f,
    billboardVignetteType: BillboardVignetteType,
) {
    // With a vignette the image is cropped and keeps its proportions; without one it is stretched
    // to fill the box exactly.
    val contentScale = when (billboardVignetteType) {
        BillboardVignetteType.WithVignette -> ContentScale.Crop
        BillboardVignetteType.WithoutVignette -> ContentScale.FillBounds
    }

    Box(
        Modifier.fillMaxWidth().aspectRatio(aspectRatio),
        contentAlignment = Alignment.BottomEnd,
    ) {
        Image(
            imageUrl,
            null,
            aspectRatio,
            loadingPlaceholderColors,
            contentScale,
        )
        // The gradient overlay is only drawn when a vignette is requested
        if (billboardVignetteType == BillboardVignetteType.WithVignette) {
            // The height fraction is measured against the box, so the default 0.5 on a 200 px tall
            // box gives a gradient 100 px tall, sitting at the bottom end.
            ImageGradient(
                Modifier.fillMaxHeight(gradientHeightFraction),
            )
        }
    }
}
