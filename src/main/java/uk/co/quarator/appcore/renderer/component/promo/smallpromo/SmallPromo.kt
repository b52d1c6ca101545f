/*
 * Draws the small promo through HorizontalPromo: a thumbnail beside a medium headline, a small
 * badge and the attribution, with no body text.
 */
package uk.co.quarator.appcore.renderer.component.promo.smallpromo

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import uk.co.quarator.appcore.renderer.component.promo.datatypes.MediaType
import uk.co.quarator.appcore.renderer.component.promo.datatypes.PromoImage
import uk.co.quarator.appcore.renderer.component.promo.datatypes.TimestampData
import uk.co.quarator.appcore.renderer.component.promo.elements.HorizontalPromo
import uk.co.quarator.appcore.renderer.internal.appcoretheme.AppCoreTheme
import uk.co.quarator.appcore.renderer.shared.datatypes.TitleBadge
import uk.co.quarator.appcore.renderer.shared.datatypes.Topic

/**
 * The small promo: a thumbnail beside a medium headline and the attribution.
 */
@Composable
internal fun SmallPromo(
    title: String,
    image: PromoImage?,
    topic: Topic?,
    titleBadge: TitleBadge?,
    timestampData: TimestampData?,
    mediaType: MediaType?,
    modifier: Modifier,
    onPromoClick: () -> Unit,
    onAttributionClick: () -> Unit,
) {
    // widthFraction 0.43 is the image's share of the width, narrower than the 0.5 of the expanded
    // large promo. The spacing is static3.
    HorizontalPromo(
        title = title,
        largeHeadline = false,
        image = image,
        topic = topic,
        body = null,
        badge = titleBadge,
        largeBadge = false,
        data = timestampData,
        type = mediaType,
        hasMediaIndicator = true,
        widthFraction = 0.43f,
        spacing = AppCoreTheme.spacing.static3,
        modifier = modifier,
        onPromoClick = onPromoClick,
        onAttributionClick = onAttributionClick,
    )
}
