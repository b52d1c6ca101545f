/*
 * Pads media content by the cell's outer spacing inside a top-start box, then passes the
 * horizontal inner spacing on to that content.
 */
package uk.co.quarator.appcore.renderer.component.media.image

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import uk.co.quarator.appcore.renderer.internal.appcoretheme.spacing.CellSpacing

@Composable
internal fun MediaCell(cellSpacing: CellSpacing, content: @Composable (Dp) -> Unit) {
    Box(
        modifier = Modifier.padding(paddingValues = cellSpacing.outerSpacing()),
        contentAlignment = Alignment.TopStart,
    ) {
        // The content decides where the inner spacing goes, since this box applies only the outer
        // padding.
        content.invoke(cellSpacing.horizontalInnerSpacing)
    }
}
