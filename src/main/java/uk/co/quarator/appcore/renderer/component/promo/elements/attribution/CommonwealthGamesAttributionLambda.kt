/*
 * Renders one PromoAttribution with topic and author both "Commonwealth Games" and a fixed
 * TimestampData. ComposableSingletons exposes it as commonwealthGamesLambda.
 */
package uk.co.quarator.appcore.renderer.component.promo.elements.attribution

import androidx.compose.runtime.Composable
import uk.co.quarator.appcore.renderer.component.promo.datatypes.TimestampData

object CommonwealthGamesAttributionLambda {
    @Composable
    fun Content() {
        val previewData = TimestampData("1d ago", "1 day ago")
        // The trailing lambda is empty, so PromoAttribution gets no extra content from here.
        PromoAttribution(
            topic = "Commonwealth Games",
            author = "Commonwealth Games",
            data = previewData
        ) {}
    }
}
