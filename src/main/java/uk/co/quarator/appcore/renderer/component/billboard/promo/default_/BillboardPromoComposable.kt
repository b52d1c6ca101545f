/*
 * Maps billboard promo data onto the BillboardPromo layout inside a spaced cell, passing the three
 * click callbacks straight through. The cell's outer spacing comes from the data's horizontal, top
 * and bottom spacing values. Image URL, supported widths, CTA text and service are read with safe
 * calls, so a missing image or CTA gives null arguments rather than failing.
 */
package uk.co.quarator.appcore.renderer.component.billboard.promo.default_

import androidx.compose.runtime.Composable
import uk.co.quarator.appcore.renderer.component.billboard.promo.BillboardPromoCell
import uk.co.quarator.appcore.renderer.component.billboard.promo.datatypes.BillboardPromoData
import uk.co.quarator.appcore.renderer.internal.appcoretheme.AppCoreTheme
import uk.co.quarator.appcore.renderer.internal.appcoretheme.spacing.CellSpacing

@Composable
fun BillboardPromoComposable(
    data: BillboardPromoData,
    onBillboardClick: () -> Unit,
    onCtaClick: () -> Unit,
    onTopicClick: () -> Unit
) {
    BillboardPromoCell(
        cellSpacing = CellSpacing(
            horizontalOuterSpacing = data.billboardHorizontalSpacing.spacing(false),
            topOuterSpacing = data.topOuterSpacing,
            bottomOuterSpacing = data.bottomOuterSpacing
        )
    ) {
        BillboardPromo(
            text = data.text,
            imageUrl = data.image?.source?.url,
            supportedWidths = data.image?.source?.supportedWidths,
            subText = data.subText,
            titleBadge = data.titleBadge,
            topic = data.topic,
            kicker = data.kicker,
            ctaText = data.cta?.text,
            ctaIconRes = AppCoreTheme.assets.serviceId(data.cta?.service),
            service = data.cta?.service,
            billboardVignetteType = data.billboardVignetteType,
            onBillboardClick = onBillboardClick,
            onCtaClick = onCtaClick,
            onTopicClick = onTopicClick
        )
    }
}
