package uk.co.quarator.appcore.renderer.builder.promo.collection.verticalcollections

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import uk.co.quarator.appcore.renderer.internal.appcoretheme.spacing.CellSpacing
import uk.co.quarator.appcore.renderer.theme.api.ApplyServiceTheme
import uk.co.quarator.appcore.renderer.theme.api.Current
import uk.co.quarator.appcore.renderer.theme.api.model.ColourMode

/**
 * Composable that renders a single cell in a list collection.
 *
 * This composable is tasked with handling the vertical spacing around the cell
 * and rendering the given content between that spacing.
 *
 * This composable also theme wraps the method content using the theme of the service.
 *
 * @param cellSpacing
 * The spacing of the cell; its top and bottom outer spacing are applied above and below the cell.
 *
 * @param colourMode
 * The colour mode to inform the appcore theme as to which styling should be applied.
 *
 * @param content
 * The content to be rendered in between the defined cell spacing.
 *
 */
@Composable
public fun ListCollectionCell(
    cellSpacing: CellSpacing,
    colourMode: ColourMode,
    content: @Composable () -> Unit
) {
    // The service theme wraps the Box, so the padded content is rendered under the requested
    // colour mode.
    ApplyServiceTheme(Current.service, colourMode) {
        // Only top and bottom outer spacing are applied here; any horizontal spacing is left to
        // the content or its parent.
        Box(modifier = Modifier.padding(top = cellSpacing.topOuterSpacing, bottom = cellSpacing.bottomOuterSpacing)) {
            content()
        }
    }
}
