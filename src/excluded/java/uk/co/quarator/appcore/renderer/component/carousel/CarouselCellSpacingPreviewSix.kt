/*
 * Renders a CarouselCell preview with the default child width, default breakpoint ratios and the
 * shared cell preview content.
 */
package uk.co.quarator.appcore.renderer.component.carousel

import androidx.compose.runtime.Composable
import uk.co.quarator.appcore.renderer.internal.appcoretheme.adaptive.BreakpointRatios
import uk.co.quarator.appcore.renderer.internal.appcoretheme.spacing.CellSpacing
import uk.co.quarator.appcore.renderer.shared.datatypes.Spacing

internal object CarouselCellSpacingPreviewSix {
    /**
     * All four outer sides (start, top, end and bottom) use theme spacing.
     */
    @Composable
    fun Content() = CarouselCell(
        defaultChildWidth,
        CellSpacing(start = Spacing.Theme, top = Spacing.Theme, end = Spacing.Theme, bottom = Spacing.Theme),
        BreakpointRatios(),
        cellPreviewContent
    )
}
