/*
 * Renders one PromoAttribution with topic and author both "Football" and a fixed TimestampData.
 * ComposableSingletons exposes it as footballLambda.
 */
package uk.co.quarator.appcore.renderer.component.promo.elements.attribution

import androidx.compose.runtime.Composable
import uk.co.quarator.appcore.renderer.component.promo.datatypes.TimestampData

object FootballAttributionLambda {
    @Composable
    fun Content() {
        val previewData = TimestampData("1d ago", "1 day ago")
        // Topic and author carry the same label, and the trailing lambda is empty.
        PromoAttribution(
            topic = "Football",
            author = "Football",
            data = previewData
        ) {}
    }
}
