/*
 * Wraps a grid row in the current service theme for the chosen colour mode, then pads it with the
 * cell spacing's outer value. The inner value and the horizontal item gap are handed to GridRow,
 * so one CellSpacing value sets the gap around the row and the gaps inside it.
 */
package uk.co.quarator.appcore.renderer.component.gridrow

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import uk.co.quarator.appcore.renderer.internal.appcoretheme.spacing.CellSpacing
import uk.co.quarator.appcore.renderer.shared.AppCoreRenderer
import uk.co.quarator.appcore.renderer.shared.datatypes.Content
import uk.co.quarator.appcore.renderer.theme.api.ApplyServiceTheme
import uk.co.quarator.appcore.renderer.theme.api.Current
import uk.co.quarator.appcore.renderer.theme.api.model.ColourMode

/**
 * Renders [items] as a grid row inside the current service theme, padded by the cell's outer spacing.
 */
@Suppress("unused")
@Composable
fun GridRowCell(
    items: List<Content>,
    renderer: AppCoreRenderer,
    cellSpacing: CellSpacing,
    colourMode: ColourMode
) {
    ApplyServiceTheme(service = Current.service, mode = colourMode) {
        Box(
            modifier = Modifier.padding(cellSpacing.outerSpacing())
        ) {
            // The inner spacing and the horizontal item spacing are passed by position as
            // GridRow's third and fourth arguments, so their order must match GridRow's parameter
            // list.
            GridRow(
                items = items,
                renderer = renderer,
                cellSpacing.innerSpacing(),
                cellSpacing.horizontalItemSpacing
            )
        }
    }
}
