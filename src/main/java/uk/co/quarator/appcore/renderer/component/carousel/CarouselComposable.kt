/*
 * Maps a CarouselData model onto CarouselCell. Its six spacing fields are copied one-to-one into a
 * CellSpacing, and its carousel type supplies the child width. CarouselSelector then fills the
 * cell with the data's items, using the inner spacing, item width and modifier that the cell hands
 * to the content lambda.
 */
package uk.co.quarator.appcore.renderer.component.carousel

import androidx.compose.runtime.Composable
import uk.co.quarator.appcore.renderer.component.carousel.datatypes.CarouselData
import uk.co.quarator.appcore.renderer.internal.appcoretheme.adaptive.BreakpointRatios
import uk.co.quarator.appcore.renderer.internal.appcoretheme.spacing.CellSpacing
import uk.co.quarator.appcore.renderer.shared.AppCoreRenderer
import uk.co.quarator.appcore.renderer.shared.datatypes.ScrollInfo

@Composable
fun CarouselComposable(
    data: CarouselData,
    renderer: AppCoreRenderer,
    breakpointRatios: BreakpointRatios,
    onScrollInfoChange: (ScrollInfo) -> Unit
) {
    // Child width comes from data.carouselType, and the same type is passed to CarouselSelector,
    // so the cell and the selector read one setting. Scroll updates go straight to
    // onScrollInfoChange.
    CarouselCell(
        childWidth = data.carouselType.childWidth,
        cellSpacing = CellSpacing(
            horizontalOuterSpacing = data.horizontalOuterSpacing,
            horizontalInnerSpacing = data.horizontalInnerSpacing,
            verticalInnerSpacing = data.verticalInnerSpacing,
            horizontalItemSpacing = data.horizontalItemSpacing,
            topOuterSpacing = data.topOuterSpacing,
            bottomOuterSpacing = data.bottomOuterSpacing
        ),
        breakpointRatios = breakpointRatios,
    ) { innerSpacing, itemWidth, childModifier ->

        CarouselSelector(
            data.items,
            data.carouselType,
            renderer,
            innerSpacing,
            itemWidth,
            childModifier,
            onScrollInfoChange
        )
    }
}
