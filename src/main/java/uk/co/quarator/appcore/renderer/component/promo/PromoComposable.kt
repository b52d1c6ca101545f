/*
 * Renders one promo from PromoData. PromoComposable wraps it in a PromoCell whose top and bottom
 * outer spacing come from the data's spacingBefore and spacingAfter. SelectPromoByType then
 * formats the optional timestamp once and picks one of five layout composables by promo type,
 * passing the title, media type and click callbacks.
 */
package uk.co.quarator.appcore.renderer.component.promo

import androidx.compose.runtime.Composable
import uk.co.quarator.appcore.renderer.component.promo.datatypes.PromoData
import uk.co.quarator.appcore.renderer.component.promo.datatypes.PromoType
import uk.co.quarator.appcore.renderer.component.promo.datatypes.TimestampData
import uk.co.quarator.appcore.renderer.component.promo.imagepromo.ImagePromo
import uk.co.quarator.appcore.renderer.component.promo.largepromo.SelectLargePromo
import uk.co.quarator.appcore.renderer.component.promo.listpromo.ListPromo
import uk.co.quarator.appcore.renderer.component.promo.mediumpromo.MediumPromo
import uk.co.quarator.appcore.renderer.component.promo.smallpromo.SmallPromo
import uk.co.quarator.appcore.renderer.internal.appcoretheme.spacing.CellSpacing
import uk.co.quarator.appcore.renderer.shared.datatypes.Spacing
import uk.co.quarator.appcore.renderer.utilities.timestamp.CurrentTime
import uk.co.quarator.appcore.renderer.utilities.timestamp.LastUpdated

/**
 * Both time inputs default to values held on PromoPlugin, may be null, and are forwarded only to
 * timestamp formatting.
 */
@Composable
fun PromoPlugin.PromoComposable(
    data: PromoData,
    time: CurrentTime? = PromoPlugin.defaultCurrentTime,
    absoluteTimeData: LastUpdated.AbsoluteTimeData? = PromoPlugin.defaultAbsoluteTimeData,
    onPromoClick: () -> Unit,
    onAttributionClick: () -> Unit
) {
    PromoCell(CellSpacing(Spacing.None, topOuterSpacing = data.spacingBefore, bottomOuterSpacing = data.spacingAfter)) {
        SelectPromoByType(data, time, absoluteTimeData, onPromoClick, onAttributionClick)
    }
}

/**
 * The PromoPlugin receiver is passed on as this only in the Large branch.
 */
@Composable
private fun PromoPlugin.SelectPromoByType(
    data: PromoData,
    currentTime: CurrentTime?,
    absoluteTimeData: LastUpdated.AbsoluteTimeData?,
    onPromoClick: () -> Unit,
    onAttributionClick: () -> Unit,
) {
    // With no timestamp in the data, timestampData is null for every layout; otherwise the visible
    // text and its content description are built from the same currentTime and absoluteTimeData.
    val timestampData = data.timestamp?.let { timestamp ->
        TimestampData(
            timestamp.toTimestamp(currentTime, absoluteTimeData),
            timestamp.toTimestampContentDescription(currentTime, absoluteTimeData)
        )
    }
    // Each branch forwards only what its layout takes: only Large gets the description and
    // allowHorizontalLayoutForExpanded, List gets no image, and Image gets no aboutTopic,
    // titleBadge or attribution callback.
    when (val promoType = data.type) {
        is PromoType.Large -> SelectLargePromo(
            this, data.title, promoType.description, promoType.image, promoType.aboutTopic,
            promoType.titleBadge, timestampData, data.mediaType, promoType.allowHorizontalLayoutForExpanded,
            promoType.behaviour.modifier, onPromoClick, onAttributionClick
        )
        is PromoType.Medium -> MediumPromo(
            data.title, promoType.image, promoType.aboutTopic, promoType.titleBadge, timestampData, data.mediaType,
            promoType.behaviour.modifier, onPromoClick, onAttributionClick
        )
        is PromoType.Small -> SmallPromo(
            data.title, promoType.image, promoType.aboutTopic, promoType.titleBadge, timestampData, data.mediaType,
            promoType.behaviour.modifier, onPromoClick, onAttributionClick
        )
        is PromoType.List -> ListPromo(
            data.title, promoType.aboutTopic, promoType.titleBadge, timestampData, data.mediaType,
            promoType.behaviour.modifier, onPromoClick, onAttributionClick
        )
        is PromoType.Image -> ImagePromo(
            data.title, promoType.image, timestampData, data.mediaType,
            promoType.behaviour.modifier, onPromoClick
        )
    }
}
