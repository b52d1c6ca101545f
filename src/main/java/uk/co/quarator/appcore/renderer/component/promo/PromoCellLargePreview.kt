/*
 * Previews a large promo by calling LargePromo directly rather than through PromoPlugin. It
 * unpacks the first LargePromoPreviewData entry field by field and formats its timestamp before
 * the call.
 */
package uk.co.quarator.appcore.renderer.component.promo

import androidx.compose.runtime.Composable
import uk.co.quarator.appcore.renderer.component.promo.datatypes.PromoType
import uk.co.quarator.appcore.renderer.component.promo.datatypes.TimestampData
import uk.co.quarator.appcore.renderer.component.promo.largepromo.LargePromo
import uk.co.quarator.appcore.renderer.component.promo.largepromo.LargePromoPreviewData
import uk.co.quarator.appcore.renderer.shared.datatypes.Behaviour
import uk.co.quarator.appcore.renderer.utilities.timestamp.CurrentTime
import uk.co.quarator.appcore.renderer.utilities.timestamp.LastUpdated

internal object PromoCellLargePreview {
    @Composable
    fun renderPreview() {
        // first() throws if the provider yields no values.
        val content = LargePromoPreviewData().values.first().content
        val currentTime = CurrentTime.System
        // Both timestamp strings below are built from this clock and this AbsoluteTimeData, so the
        // visible text and its content description agree.
        val absoluteTimeData = LastUpdated.AbsoluteTimeData(Long.MAX_VALUE, false)
        // The safe casts give null for image, description, aboutTopic and titleBadge whenever the
        // content's type is not PromoType.Large.
        LargePromo(
            content.title,
            (content.type as? PromoType.Large)?.image,
            (content.type as? PromoType.Large)?.description,
            (content.type as? PromoType.Large)?.aboutTopic,
            (content.type as? PromoType.Large)?.titleBadge,
            content.timestamp?.let {
                // Content with no timestamp passes null here instead of TimestampData.
                TimestampData(
                    it.toTimestamp(currentTime, absoluteTimeData),
                    it.toTimestampContentDescription(currentTime, absoluteTimeData)
                )
            },
            content.mediaType,
            Behaviour.ExpandHorizontally.modifier,
            {},
            {}
        )
    }
}
