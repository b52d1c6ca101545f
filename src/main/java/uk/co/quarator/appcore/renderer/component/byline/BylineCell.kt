/*
 * Wraps a byline in a box padded by the cell's outer spacing, with its content placed at the top
 * start. BylinePlugin builds that spacing from the byline's space above and below.
 */
package uk.co.quarator.appcore.renderer.component.byline

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import uk.co.quarator.appcore.renderer.internal.appcoretheme.spacing.CellSpacing

/**
 * Insets a byline by the cell's outer spacing.
 */
@Composable
internal fun BylineCell(cellSpacing: CellSpacing, content: @Composable () -> Unit) {
    Box(modifier = Modifier.padding(cellSpacing.outerSpacing()), contentAlignment = Alignment.TopStart) {
        content()
    }
}
