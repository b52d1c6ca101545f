/*
 * Renders one large HorizontalPromo from the first LargePromoPreviewData entry, with fixed layout
 * values and no-op action callbacks. The content item is read once, and its promoType is narrowed
 * to PromoType.Large for the visual fields. Its optional timestamp is turned into TimestampData
 * using the PromoPlugin time defaults.
 */
package uk.co.quarator.appcore.renderer.component.promo.elements

import androidx.compose.runtime.Composable
import uk.co.quarator.appcore.renderer.component.promo.PromoPlugin
import uk.co.quarator.appcore.renderer.component.promo.datatypes.PromoType
import uk.co.quarator.appcore.renderer.component.promo.datatypes.TimestampData
import uk.co.quarator.appcore.renderer.component.promo.largepromo.LargePromoPreviewData
import uk.co.quarator.appcore.renderer.internal.appcoretheme.AppCoreTheme
import uk.co.quarator.appcore.renderer.shared.datatypes.Behaviour

private object HorizontalLargePromoPreview {
    @Composable
    fun renderPreview() {
        // Only the first preview entry is used, and first() throws if values is empty.
        val previewContentItem = LargePromoPreviewData().values.first().content

        // Each field repeats the as? cast, so a non-Large promoType leaves image, topic, summary
        // and titleBadge null rather than failing, and a null timestamp gives a null time; weight
        // 0.5f and spacing static4 are the values set for this variant.
        HorizontalPromo(
            title = previewContentItem.title,
            hasSummary = true,
            image = (previewContentItem.promoType as? PromoType.Large)?.image,
            topic = (previewContentItem.promoType as? PromoType.Large)?.topic,
            summary = (previewContentItem.promoType as? PromoType.Large)?.description,
            titleBadge = (previewContentItem.promoType as? PromoType.Large)?.titleBadge,
            isLargeHorizontalPromo = true,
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
            mediaType = previewContentItem.mediaType,
            isPreview = true,
            weightHorizontalPromo = 0.5f,
            promoSpacing = AppCoreTheme.spacing.static4,
            modifier = Behaviour.ExpandHorizontally.modifier,
            onFirstAction = { },
            onSecondAction = { },
        )
    }
}
