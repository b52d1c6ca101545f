/*
 * Wraps the billboard content in the outer spacing of the given cell spacing, anchored to the top
 * start.
 */
package uk.co.quarator.appcore.renderer.component.billboard.promo

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import uk.co.quarator.appcore.renderer.internal.appcoretheme.spacing.CellSpacing

/**
 * The billboard inside the cell's outer spacing.
 */
@Composable
fun BillboardPromoCell(cellSpacing: CellSpacing, lambda: @Composable () -> Unit) {
    // The padding comes from cellSpacing.outerSpacing(), so the billboard itself does not need to
    // know the cell's spacing.
    Box(modifier = Modifier.padding(cellSpacing.outerSpacing()), contentAlignment = Alignment.TopStart) {
        lambda()
    }
}
