/*
 * Turns one BillboardPromoData into the expanded billboard promo, wrapping BillboardPromoExpanded
 * in a BillboardPromoCell whose outer spacing also comes from the data. Text fields and the three
 * click callbacks pass straight through, while the image slot is filled lazily by
 * ImageContentContainer.
 */
package uk.co.quarator.appcore.renderer.component.billboard.promo.expanded

import androidx.compose.runtime.Composable
import uk.co.quarator.appcore.renderer.component.billboard.promo.BillboardPromoCell
import uk.co.quarator.appcore.renderer.component.billboard.promo.datatypes.BillboardPromoData
import uk.co.quarator.appcore.renderer.internal.appcoretheme.AppCoreTheme
import uk.co.quarator.appcore.renderer.internal.appcoretheme.spacing.CellSpacing

@Composable
@Suppress("LongMethod")
fun BillboardPromoExpandedComposable(
    data: BillboardPromoData,
    onBillboardClick: () -> Unit,
    onCtaClick: () -> Unit,
    onTopicClick: () -> Unit
) {
    // The cell takes its outer spacing from the data: horizontal spacing through spacing(true),
    // and top and bottom spacing as given.
    BillboardPromoCell(
        cellSpacing = CellSpacing(
            horizontalOuterSpacing = data.billboardHorizontalSpacing.spacing(true),
            topOuterSpacing = data.topOuterSpacing,
            bottomOuterSpacing = data.bottomOuterSpacing
        )
    ) {
        // Because cta and image are optional, a missing cta gives null ctaText and service and
        // sends null to the serviceId lookup. A missing image or source gives null url and widths.
        BillboardPromoExpanded(
            text = data.text,
            subText = data.subText,
            titleBadge = data.titleBadge,
            topic = data.topic,
            kicker = data.kicker,
            ctaText = data.cta?.text,
            imageRes = AppCoreTheme.assets.serviceId(data.cta?.service),
            service = data.cta?.service,
            imageContent = {
                ImageContentContainer(
                    billboardVignetteType = data.billboardVignetteType,
                    url = data.image?.source?.url,
                    supportedWidths = data.image?.source?.supportedWidths
                )
            },
            onBillboardClick = onBillboardClick,
            onCtaClick = onCtaClick,
            onTopicClick = onTopicClick
        )
    }
}
