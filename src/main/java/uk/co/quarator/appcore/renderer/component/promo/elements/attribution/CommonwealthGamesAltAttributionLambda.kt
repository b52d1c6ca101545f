/*
 * Renders one PromoAttribution with topic and author both "Commonwealth Games" and a fixed
 * TimestampData. Its output is identical to CommonwealthGamesAttributionLambda's.
 */
package uk.co.quarator.appcore.renderer.component.promo.elements.attribution

import androidx.compose.runtime.Composable
import uk.co.quarator.appcore.renderer.component.promo.datatypes.TimestampData

object CommonwealthGamesAltAttributionLambda {
    @Composable
    fun Content() {
        // Both timestamp strings are literals, so every call renders the same text.
        val previewData = TimestampData("1d ago", "1 day ago")
        PromoAttribution(
            topic = "Commonwealth Games",
            author = "Commonwealth Games",
            data = previewData
        ) {}
    }

}
