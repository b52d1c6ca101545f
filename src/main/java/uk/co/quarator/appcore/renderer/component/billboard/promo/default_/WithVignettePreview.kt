/*
 * A preview of the container with a vignette, using no image URL and an empty placeholder color
 * list. Aspect ratio and gradient fraction keep their defaults, so the image is cropped and the
 * gradient is drawn.
 */
package uk.co.quarator.appcore.renderer.component.billboard.promo.default_

import androidx.compose.runtime.Composable
import uk.co.quarator.appcore.renderer.component.billboard.promo.datatypes.BillboardVignetteType

internal object WithVignettePreview {
    @Composable
    @Suppress("FunctionName")
    fun RenderContent() {
        ImageGradientContainer(
            imageUrl = null,
            loadingPlaceholderColors = emptyList(),
            billboardVignetteType = BillboardVignetteType.WithVignette,
        )
    }
}
