/*
 * Renders one medium VerticalPromo from the first MediumPromoPreviewData entry, without a summary
 * and with no-op action callbacks. Its promoType is narrowed to PromoType.Medium for image, topic
 * and titleBadge. Its optional timestamp becomes TimestampData via the PromoPlugin time defaults.
 */
package uk.co.quarator.appcore.renderer.component.promo.elements

import androidx.compose.runtime.Composable
import uk.co.quarator.appcore.renderer.component.promo.PromoPlugin
import uk.co.quarator.appcore.renderer.component.promo.datatypes.PromoType
import uk.co.quarator.appcore.renderer.component.promo.datatypes.TimestampData
import uk.co.quarator.appcore.renderer.component.promo.mediumpromo.MediumPromoPreviewData
import uk.co.quarator.appcore.renderer.internal.appcoretheme.AppCoreTheme

private object VerticalMediumPromoPreview {
    @Composable
    fun renderPreview() {
        // Only the first preview entry is read, and first() throws if values is empty.
        val previewContentItem = MediumPromoPreviewData().values.first().content

        // hasSummary false is paired with summary null; a non-Medium promoType nulls the visual
        // fields, a null timestamp gives a null time, isPreview stays false and spacing is
        // static2.
        VerticalPromo(
            title = previewContentItem.title,
            hasSummary = false,
            image = (previewContentItem.promoType as? PromoType.Medium)?.image,
            summary = null,
            topic = (previewContentItem.promoType as? PromoType.Medium)?.topic,
            titleBadge = (previewContentItem.promoType as? PromoType.Medium)?.titleBadge,
            isLargeVerticalPromo = false,
            time =
                previewContentItem.timestamp?.let { timestamp ->
                    TimestampData(
                        timestamp.toTimestamp(
                            PromoPlugin.defaultCurrentTime,
                            PromoPlugin.defaultAbsoluteTimeData,
                        ),
                        timestamp.toTimestampContentDescription(
                            PromoPlugin.defaultCurrentTime,
                            PromoPlugin.defaultAbsoluteTimeData,
                        ),
                    )
                },
            isPreview = false,
            mediaType = previewContentItem.mediaType,
            promoSpacing = AppCoreTheme.spacing.static2,
            onFirstAction = { },
            onSecondAction = { },
        )
    }
}
