/*
 * A preview of the container without a vignette, using no image URL and an empty placeholder color
 * list. Aspect ratio keeps its default, so the image is stretched and no gradient is drawn.
 */
package uk.co.quarator.appcore.renderer.component.billboard.promo.default_

import androidx.compose.runtime.Composable
import uk.co.quarator.appcore.renderer.component.billboard.promo.datatypes.BillboardVignetteType

internal object WithoutVignettePreview {
    @Composable
    @Suppress("FunctionName")
    fun RenderContent() {
        ImageGradientContainer(
            imageUrl = null,
            loadingPlaceholderColors = emptyList(),
            billboardVignetteType = BillboardVignetteType.WithoutVignette,
        )
    }
}
