/*
 * Lays out one carousel cell. It picks a width modifier for the children from the ChildWidth
 * variant and pads the cell by the outer spacing. It then hands the inner padding, the gap between
 * items and that width modifier to the content lambda, which places the children at top start.
 * Both visible-children variants get their width from cellSpacing.childWidthFor, using a count
 * that breakpointRatios derives from the variant's default.
 */
package uk.co.quarator.appcore.renderer.component.carousel

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp

import uk.co.quarator.appcore.renderer.component.carousel.datatypes.ChildWidth
import uk.co.quarator.appcore.renderer.internal.appcoretheme.adaptive.BreakpointRatios
import uk.co.quarator.appcore.renderer.internal.appcoretheme.spacing.CellSpacing

@Composable
internal fun CarouselCell(
    childWidth: ChildWidth,
    cellSpacing: CellSpacing,
    breakpointRatios: BreakpointRatios,
    content: @Composable (contentPadding: PaddingValues, spaceBetweenItems: Dp, childWidth: Modifier) -> Unit,
) {
    // WrapContent leaves the width to the children. Both visible-children variants size the width
    // from the adjusted count, and WithAspectRatio also constrains the child to the variant's
    // aspect ratio.
    val childWidthModifier = when (childWidth) {
        is ChildWidth.WrapContent -> Modifier

        is ChildWidth.SetByVisibleChildren.Default ->
            cellSpacing.childWidthFor(
                modifier = Modifier,
                visibleChildren = breakpointRatios.adjustedVisibleChildren(
                    defaultVisibleChildren = childWidth.defaultVisibleChildren,
                ),
            )

        is ChildWidth.SetByVisibleChildren.WithAspectRatio ->
            cellSpacing.childWidthFor(
                modifier = Modifier,
                visibleChildren = breakpointRatios.adjustedVisibleChildren(
                    defaultVisibleChildren = childWidth.defaultVisibleChildren,
                ),
            ).aspectRatio(childWidth.aspectRatio)
    }

    Box(
        modifier = Modifier.padding(
            start = cellSpacing.horizontalOuterSpacing,
            top = cellSpacing.topOuterSpacing,
            end = cellSpacing.horizontalOuterSpacing,
            bottom = cellSpacing.bottomOuterSpacing,
        ),
        contentAlignment = Alignment.TopStart,
    ) {
        // The arguments are positional, in the lambda's order: padding, item gap, then width
        // modifier. The modifier is only passed on for the content to apply to its children; the
        // Box itself does not use it.
        content(
            // contentPadding = inner padding
            PaddingValues(cellSpacing.horizontalInnerSpacing, cellSpacing.verticalInnerSpacing),
            // spaceBetweenItems = spacing between items of the list
            cellSpacing.horizontalItemSpacing,
            childWidthModifier,
        )
    }
}
