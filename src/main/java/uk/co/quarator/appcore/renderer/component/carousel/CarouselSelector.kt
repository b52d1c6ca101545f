/*
 * Chooses a carousel implementation from the CarouselType subtype and forwards the other arguments
 * to it unchanged and in the same order.
 */
package uk.co.quarator.appcore.renderer.component.carousel

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import uk.co.quarator.appcore.renderer.component.carousel.datatypes.CarouselType
import uk.co.quarator.appcore.renderer.shared.AppCoreRenderer
import uk.co.quarator.appcore.renderer.shared.datatypes.Content
import uk.co.quarator.appcore.renderer.shared.datatypes.ScrollInfo

/**
 * Holds no state and draws nothing itself, so all layout and scroll reporting come from the
 * composable it picks.
 */
@Composable
fun CarouselSelector(
    items: List<Content>,
    type: CarouselType,
    renderer: AppCoreRenderer,
    innerSpacing: PaddingValues,
    spacing: Dp,
    childModifier: Modifier,
    onScrollInfoChange: (ScrollInfo) -> Unit,
) {
    // WrapContentHeight goes to CarouselStandard and DynamicHeight to CarouselDynamicHeight; with
    // no else branch, a type matching neither check renders nothing.
    when (type) {
        is CarouselType.WrapContentHeight ->
            CarouselStandard(
                items,
                renderer,
                innerSpacing,
                spacing,
                childModifier,
                onScrollInfoChange,
            )

        is CarouselType.DynamicHeight ->
            CarouselDynamicHeight(
                items,
                renderer,
                innerSpacing,
                spacing,
                childModifier,
                onScrollInfoChange,
            )
    }
}
