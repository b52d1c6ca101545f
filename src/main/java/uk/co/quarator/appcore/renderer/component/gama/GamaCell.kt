/*
 * Wraps a slot's content in a Box padded by whatever CellSpacing.outerSpacing() returns, and
 * leaves the content's own layout alone.
 */
package uk.co.quarator.appcore.renderer.component.gama

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import uk.co.quarator.appcore.renderer.internal.appcoretheme.spacing.CellSpacing

/**
 * Insets the slot by the cell's outer spacing.
 */
@Composable
internal fun GamaCell(cellSpacing: CellSpacing, content: @Composable () -> Unit) {
    Box(modifier = Modifier.padding(cellSpacing.outerSpacing())) {
        content()
    }
}
