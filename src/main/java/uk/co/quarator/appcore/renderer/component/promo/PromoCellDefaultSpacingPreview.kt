/*
 * Renders PromoCell in a preview using CellSpacing built entirely from its default arguments and
 * the shared PromoCellPreviews content.
 */
package uk.co.quarator.appcore.renderer.component.promo

import androidx.compose.runtime.Composable
import uk.co.quarator.appcore.renderer.internal.appcoretheme.spacing.CellSpacing

internal object PromoCellDefaultSpacingPreview {
    @Composable
    fun renderPreview() {
        PromoCell(
            CellSpacing(),
            PromoCellPreviews.content
        )
    }
}
