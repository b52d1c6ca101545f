/*
 * Turns GridRowData into a GridRowCell by packing its outer, inner and item spacings into one
 * CellSpacing and passing its contents and colour mode straight through. The vertical inner
 * spacing is always Spacing.None, so only the horizontal inner spacing can inset the row within
 * its cell.
 */
package uk.co.quarator.appcore.renderer.component.gridrow

import androidx.compose.runtime.Composable
import uk.co.quarator.appcore.renderer.component.gridrow.datatypes.GridRowData
import uk.co.quarator.appcore.renderer.internal.RendererPlugin
import uk.co.quarator.appcore.renderer.internal.appcoretheme.spacing.CellSpacing
import uk.co.quarator.appcore.renderer.shared.AppCoreRenderer
import uk.co.quarator.appcore.renderer.shared.datatypes.Spacing

/**
 * Draws a grid row in its cell, each column through the renderer.
 */
class GridRowPlugin : RendererPlugin<GridRowData> {
    @Composable
    override fun Composable(data: GridRowData, renderer: AppCoreRenderer) {
        GridRowCell(
            items = data.contents,
            renderer = renderer,
            cellSpacing = CellSpacing(
                horizontalOuterSpacing = data.horizontalOuterSpacing,
                verticalOuterSpacing = data.verticalOuterSpacing,
                horizontalInnerSpacing = data.horizontalInnerSpacing,
                verticalInnerSpacing = Spacing.None,
                horizontalItemSpacing = data.horizontalItemSpacing,
            ),
            colourMode = data.colourMode,
        )
    }
}
