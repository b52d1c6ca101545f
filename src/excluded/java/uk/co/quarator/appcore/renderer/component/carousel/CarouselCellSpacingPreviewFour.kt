/*
 * Renders a CarouselCell preview with the default child width, default breakpoint ratios and the
 * shared cell preview content.
 */
package uk.co.quarator.appcore.renderer.component.carousel

import androidx.compose.runtime.Composable
import uk.co.quarator.appcore.renderer.internal.appcoretheme.adaptive.BreakpointRatios
import uk.co.quarator.appcore.renderer.internal.appcoretheme.spacing.CellSpacing
import uk.co.quarator.appcore.renderer.shared.datatypes.Spacing

internal object CarouselCellSpacingPreviewFour {
    /**
     * The outer start and end are None, top and bottom use theme spacing, and innerEnd is also set
     * to theme spacing.
     */
    @Composable
    fun Content() = CarouselCell(
        defaultChildWidth,
        CellSpacing(
            start = Spacing.None,
            top = Spacing.Theme,
            end = Spacing.None,
            bottom = Spacing.Theme,
            innerEnd = Spacing.Theme
        ),
        BreakpointRatios(),
        cellPreviewContent
    )
}
