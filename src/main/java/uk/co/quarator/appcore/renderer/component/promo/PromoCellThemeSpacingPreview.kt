/*
 * Renders PromoCell with the shared preview content, passing Spacing.Theme only as CellSpacing's
 * first positional argument and leaving the rest defaulted.
 */
package uk.co.quarator.appcore.renderer.component.promo

import androidx.compose.runtime.Composable
import uk.co.quarator.appcore.renderer.internal.appcoretheme.spacing.CellSpacing
import uk.co.quarator.appcore.renderer.shared.datatypes.Spacing

internal object PromoCellThemeSpacingPreview {
    @Composable
    fun renderPreview() {
        PromoCell(
            CellSpacing(Spacing.Theme),
            PromoCellPreviews.content
        )
    }
}
