/*
 * Renders PromoCell with the shared preview content, setting only CellSpacing's
 * verticalOuterSpacing to Spacing.Theme by name and defaulting the rest.
 */
package uk.co.quarator.appcore.renderer.component.promo

import androidx.compose.runtime.Composable
import uk.co.quarator.appcore.renderer.internal.appcoretheme.spacing.CellSpacing
import uk.co.quarator.appcore.renderer.shared.datatypes.Spacing

internal object PromoCellVerticalThemePreview {
    @Composable
    fun renderPreview() {
        PromoCell(
            CellSpacing(verticalOuterSpacing = Spacing.Theme),
            PromoCellPreviews.content
        )
    }
}
