/*
 * Renders a CarouselCell preview with the default child width, default breakpoint ratios and the
 * shared cell preview content.
 */
package uk.co.quarator.appcore.renderer.component.carousel

import androidx.compose.runtime.Composable
import uk.co.quarator.appcore.renderer.internal.appcoretheme.adaptive.BreakpointRatios
import uk.co.quarator.appcore.renderer.internal.appcoretheme.spacing.CellSpacing
import uk.co.quarator.appcore.renderer.shared.datatypes.Spacing

internal object CarouselCellSpacingPreviewOne {
    /**
     * Top, end and bottom use theme spacing, and only start is None.
     */
    @Composable
    fun Content() = CarouselCell(
        defaultChildWidth,
        CellSpacing(start = Spacing.None, top = Spacing.Theme, end = Spacing.Theme, bottom = Spacing.Theme),
        BreakpointRatios(),
        cellPreviewContent
    )
}
