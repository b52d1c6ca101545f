/*
 * Renders a CarouselCell preview with the default child width, default breakpoint ratios and the
 * shared cell preview content.
 */
package uk.co.quarator.appcore.renderer.component.carousel

import androidx.compose.runtime.Composable
import uk.co.quarator.appcore.renderer.internal.appcoretheme.adaptive.BreakpointRatios
import uk.co.quarator.appcore.renderer.internal.appcoretheme.spacing.CellSpacing
import uk.co.quarator.appcore.renderer.shared.datatypes.Spacing

internal object CarouselCellSpacingPreviewTwo {
    /**
     * Only top and bottom get theme spacing; start and end are None, and no inner spacing is
     * passed.
     */
    @Composable
    fun Content() = CarouselCell(
        defaultChildWidth,
        CellSpacing(start = Spacing.None, top = Spacing.Theme, end = Spacing.None, bottom = Spacing.Theme),
        BreakpointRatios(),
        cellPreviewContent
    )
}
