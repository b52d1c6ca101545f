/*
 * Draws the medium promo through VerticalPromo: the image with its media indicator on top, then a
 * small badge, a medium headline and the attribution, with no body text.
 */
package uk.co.quarator.appcore.renderer.component.promo.mediumpromo

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import uk.co.quarator.appcore.renderer.component.promo.datatypes.MediaType
import uk.co.quarator.appcore.renderer.component.promo.datatypes.PromoImage
import uk.co.quarator.appcore.renderer.component.promo.datatypes.TimestampData
import uk.co.quarator.appcore.renderer.component.promo.elements.VerticalPromo
import uk.co.quarator.appcore.renderer.internal.appcoretheme.AppCoreTheme
import uk.co.quarator.appcore.renderer.shared.datatypes.TitleBadge
import uk.co.quarator.appcore.renderer.shared.datatypes.Topic

/**
 * The medium promo: its image above a medium headline and the attribution, with no description.
 */
@Composable
internal fun MediumPromo(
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
    // The flags match ListPromo except that an image and the media indicator are allowed. Spacing
    // static2 is the gap between image and text, narrower than the large promo's static3.
    VerticalPromo(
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
        spacing = AppCoreTheme.spacing.static2,
        modifier = modifier,
        onPromoClick = onPromoClick,
        onAttributionClick = onAttributionClick,
    )
}
