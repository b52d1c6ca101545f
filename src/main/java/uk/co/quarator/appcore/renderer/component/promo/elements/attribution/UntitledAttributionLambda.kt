/*
 * Renders one PromoAttribution with null topic and author and a fixed TimestampData. It is the
 * only attribution object here that passes nulls.
 */
package uk.co.quarator.appcore.renderer.component.promo.elements.attribution

import androidx.compose.runtime.Composable
import uk.co.quarator.appcore.renderer.component.promo.datatypes.TimestampData

object UntitledAttributionLambda {
    @Composable
    fun Content() {
        val previewData = TimestampData("1d ago", "1 day ago")
        // PromoAttribution decides how the null topic and author are shown.
        PromoAttribution(
            topic = null,
            author = null,
            data = previewData
        ) {}
    }
}
