/*
 * Renders one PromoAttribution with topic and author both "Football" and literal timestamp
 * strings. Its arguments match FootballAttributionLambda exactly.
 */
package uk.co.quarator.appcore.renderer.component.promo.elements.attribution

import androidx.compose.runtime.Composable
import uk.co.quarator.appcore.renderer.component.promo.datatypes.TimestampData

object FootballAltAttributionLambda {
    @Composable
    fun Content() {
        val previewData = TimestampData("1d ago", "1 day ago")
        // The trailing content lambda is left empty.
        PromoAttribution(
            topic = "Football",
            author = "Football",
            data = previewData
        ) {}
    }
}
