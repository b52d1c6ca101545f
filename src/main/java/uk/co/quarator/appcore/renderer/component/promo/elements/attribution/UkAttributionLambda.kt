/*
 * Renders one PromoAttribution with topic and author both "UK" and literal timestamp strings.
 * ComposableSingletons exposes it as ukLambda.
 */
package uk.co.quarator.appcore.renderer.component.promo.elements.attribution

import androidx.compose.runtime.Composable
import uk.co.quarator.appcore.renderer.component.promo.datatypes.TimestampData

object UkAttributionLambda {
    @Composable
    fun Content() {
        val previewData = TimestampData("1d ago", "1 day ago")
        // Topic and author are passed the same value.
        PromoAttribution(
            topic = "UK",
            author = "UK",
            data = previewData
        ) {}
    }
}
