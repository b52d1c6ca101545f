/*
 * Renders a carousel preview through CarouselSelector using the large, same-height preview
 * content. The carousel wraps its content's height and each child wraps its own width. The caller
 * supplies the inner spacing, adaptive space and child modifier, and scroll reports are dropped.
 */
package uk.co.quarator.appcore.renderer.component.carousel

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import uk.co.quarator.appcore.renderer.component.carousel.datatypes.CarouselType
import uk.co.quarator.appcore.renderer.component.carousel.datatypes.ChildWidth
import uk.co.quarator.appcore.renderer.internal.previews.multitype.PreviewMultiTypeRenderer
import uk.co.quarator.appcore.renderer.shared.datatypes.ScrollInfo

internal object CarouselCellLargeSameHeightPreview {
    /**
     * Arguments are passed by position, so their order must match the parameter order of
     * CarouselSelector.
     */
    @Composable
    fun Content(
        innerSpacing: PaddingValues,
        adaptiveSpace: Dp,
        childModifier: Modifier
    ) = CarouselSelector(
        PreviewMultiTypeRenderer.previewContentLargeSameHeight,
        CarouselType.WrapContentHeight(ChildWidth.WrapContent),
        previewRenderer,
        innerSpacing,
        adaptiveSpace,
        childModifier,
        { ignoreScroll(it) }
    )

    // Previews do not react to scrolling.
    private fun ignoreScroll(it: ScrollInfo) {}
}
