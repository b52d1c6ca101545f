/*
 * Renders a CarouselCell preview with the default child width, default breakpoint ratios and the
 * shared cell preview content.
 */
package uk.co.quarator.appcore.renderer.component.carousel

import androidx.compose.runtime.Composable
import uk.co.quarator.appcore.renderer.internal.appcoretheme.adaptive.BreakpointRatios
import uk.co.quarator.appcore.renderer.internal.appcoretheme.spacing.CellSpacing
import uk.co.quarator.appcore.renderer.shared.datatypes.Spacing

internal object CarouselCellSpacingPreviewFive {
    /**
     * Only top and end get theme spacing; start and bottom are None.
     */
    @Composable
    fun Content() = CarouselCell(
        defaultChildWidth,
        CellSpacing(start = Spacing.None, top = Spacing.Theme, end = Spacing.Theme, bottom = Spacing.None),
        BreakpointRatios(),
        cellPreviewContent
    )
}
