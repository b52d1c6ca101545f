/*
 * Renders PromoCell with the shared preview content and a CellSpacing given Spacing.Theme for both
 * of its first two positional arguments.
 */
package uk.co.quarator.appcore.renderer.component.promo

import androidx.compose.runtime.Composable
import uk.co.quarator.appcore.renderer.internal.appcoretheme.spacing.CellSpacing
import uk.co.quarator.appcore.renderer.shared.datatypes.Spacing

internal object PromoCellThemeSpacingBothPreview {
    @Composable
    fun renderPreview() {
        PromoCell(
            CellSpacing(Spacing.Theme, Spacing.Theme),
            PromoCellPreviews.content
        )
    }
}
