/*
 * Renders one large VerticalPromo from the first LargePromoPreviewData entry, using its
 * description as the summary and passing no-op action callbacks. Like the small horizontal
 * preview, it builds its own CurrentTime.System and AbsoluteTimeData pair. It derives both the
 * timestamp text and the content description from that pair.
 */
package uk.co.quarator.appcore.renderer.component.promo.elements

import androidx.compose.runtime.Composable
import uk.co.quarator.appcore.renderer.component.promo.datatypes.PromoType
import uk.co.quarator.appcore.renderer.component.promo.datatypes.TimestampData
import uk.co.quarator.appcore.renderer.component.promo.largepromo.LargePromoPreviewData
import uk.co.quarator.appcore.renderer.internal.appcoretheme.AppCoreTheme
import uk.co.quarator.appcore.renderer.utilities.timestamp.CurrentTime
import uk.co.quarator.appcore.renderer.utilities.timestamp.LastUpdated

private object VerticalLargePromoPreview {
    @Composable
    fun renderPreview() {
        val previewContentItem = LargePromoPreviewData().values.first().content
        val currentTime = CurrentTime.System
        // Both timestamp calls share this value, so the text and its content description are
        // computed from identical inputs.
        val absoluteTimeData = LastUpdated.AbsoluteTimeData(Long.MAX_VALUE, false)

        // No weight or modifier is passed, unlike the horizontal previews; a non-Large promoType
        // nulls image, summary, topic and titleBadge, and a missing timestamp gives a null time.
        VerticalPromo(
            title = previewContentItem.title,
            hasSummary = true,
            image = (previewContentItem.promoType as? PromoType.Large)?.image,
            summary = (previewContentItem.promoType as? PromoType.Large)?.description,
            topic = (previewContentItem.promoType as? PromoType.Large)?.topic,
            titleBadge = (previewContentItem.promoType as? PromoType.Large)?.titleBadge,
            isLargeVerticalPromo = true,
            time =
                previewContentItem.timestamp?.let { timestamp ->
                    TimestampData(
                        timestamp.toTimestamp(currentTime, absoluteTimeData),
                        timestamp.toTimestampContentDescription(
                            currentTime,
                            absoluteTimeData,
                        ),
                    )
                },
            mediaType = previewContentItem.mediaType,
            isPreview = true,
            promoSpacing = AppCoreTheme.spacing.static3,
            onFirstAction = { },
            onSecondAction = { },
        )
    }
}
