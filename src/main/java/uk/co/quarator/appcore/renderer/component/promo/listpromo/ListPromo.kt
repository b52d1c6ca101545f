/*
 * Draws the list promo through VerticalPromo with no image and no body, so only the small badge,
 * the medium headline and the attribution can appear.
 */
package uk.co.quarator.appcore.renderer.component.promo.listpromo

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import uk.co.quarator.appcore.renderer.component.promo.datatypes.MediaType
import uk.co.quarator.appcore.renderer.component.promo.datatypes.TimestampData
import uk.co.quarator.appcore.renderer.component.promo.elements.VerticalPromo
import uk.co.quarator.appcore.renderer.internal.appcoretheme.AppCoreTheme
import uk.co.quarator.appcore.renderer.shared.datatypes.TitleBadge
import uk.co.quarator.appcore.renderer.shared.datatypes.Topic

/**
 * The list promo: text only, a medium headline over the attribution.
 */
@Composable
internal fun ListPromo(
    title: String,
    topic: Topic?,
    titleBadge: TitleBadge?,
    timestampData: TimestampData?,
    mediaType: MediaType?,
    modifier: Modifier,
    onPromoClick: () -> Unit,
    onAttributionClick: () -> Unit,
) {
    // The mediaType is passed on, but VerticalPromo uses it only inside the image container, which
    // a null image skips. So no media mark is drawn, and hasMediaIndicator false agrees with that.
    VerticalPromo(
        title = title,
        largeHeadline = false,
        image = null,
        topic = topic,
        body = null,
        badge = titleBadge,
        largeBadge = false,
        data = timestampData,
        type = mediaType,
        hasMediaIndicator = false,
        spacing = AppCoreTheme.spacing.static2,
        modifier = modifier,
        onPromoClick = onPromoClick,
        onAttributionClick = onAttributionClick,
    )
}
