/*
 * Lays out one promo's content inside a Box whose padding comes from the outer spacing of the
 * supplied CellSpacing.
 */
package uk.co.quarator.appcore.renderer.component.promo

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import uk.co.quarator.appcore.renderer.internal.appcoretheme.spacing.CellSpacing

@Composable
fun PromoCell(
    cellSpacing: CellSpacing,
    content: @Composable () -> Unit
) {
    Box(
        modifier = Modifier.padding(cellSpacing.outerSpacing()),
        contentAlignment = Alignment.TopStart
    ) {
        content()
    }
}
