/*
 * Renders one small HorizontalPromo from the first SmallPromoPreviewData entry, with no summary
 * and no-op action callbacks. Its time inputs are built locally rather than taken from
 * PromoPlugin. The timestamp text and its content description are then both derived from that same
 * pair of values.
 */
package uk.co.quarator.appcore.renderer.component.promo.elements

import androidx.compose.runtime.Composable
import uk.co.quarator.appcore.renderer.component.promo.datatypes.PromoType
import uk.co.quarator.appcore.renderer.component.promo.datatypes.TimestampData
import uk.co.quarator.appcore.renderer.component.promo.smallpromo.SmallPromoPreviewData
import uk.co.quarator.appcore.renderer.internal.appcoretheme.AppCoreTheme
import uk.co.quarator.appcore.renderer.shared.datatypes.Behaviour
import uk.co.quarator.appcore.renderer.utilities.timestamp.CurrentTime
import uk.co.quarator.appcore.renderer.utilities.timestamp.LastUpdated

private object HorizontalSmallPromoPreview {
    @Composable
    fun renderPreview() {
        val previewContentItem = SmallPromoPreviewData().values.first().content
        val currentTime = CurrentTime.System
        // Both timestamp calls below receive these same two values, which are rebuilt on each
        // composition because nothing remembers them.
        val absoluteTimeData = LastUpdated.AbsoluteTimeData(Long.MAX_VALUE, false)

        // A promoType other than PromoType.Small leaves image, topic and titleBadge null;
        // isPreview is false here, and weight 0.43f with spacing static3 differ from the large
        // horizontal variant's 0.5f and static4.
        HorizontalPromo(
            title = previewContentItem.title,
            hasSummary = false,
            image = (previewContentItem.promoType as? PromoType.Small)?.image,
            topic = (previewContentItem.promoType as? PromoType.Small)?.topic,
            summary = null,
            titleBadge = (previewContentItem.promoType as? PromoType.Small)?.titleBadge,
            isLargeHorizontalPromo = false,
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
            isPreview = false,
            weightHorizontalPromo = 0.43f,
            promoSpacing = AppCoreTheme.spacing.static3,
            modifier = Behaviour.ExpandHorizontally.modifier,
            onFirstAction = { },
            onSecondAction = { },
        )
    }
}
