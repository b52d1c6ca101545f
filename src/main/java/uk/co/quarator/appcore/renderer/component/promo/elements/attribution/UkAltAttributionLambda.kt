/*
 * Renders one PromoAttribution with topic and author both "UK" and a fixed TimestampData, the same
 * arguments as UkAttributionLambda.
 */
package uk.co.quarator.appcore.renderer.component.promo.elements.attribution

import androidx.compose.runtime.Composable
import uk.co.quarator.appcore.renderer.component.promo.datatypes.TimestampData

object UkAltAttributionLambda {
    @Composable
    fun Content() {
        val previewData = TimestampData("1d ago", "1 day ago")
        // The trailing lambda supplies no content.
        PromoAttribution(
            topic = "UK",
            author = "UK",
            data = previewData
        ) {}
    }
}
