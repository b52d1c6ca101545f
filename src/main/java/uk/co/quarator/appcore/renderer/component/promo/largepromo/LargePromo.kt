/*
 * Builds the large promo and chooses its arrangement. SelectLargePromo hands the plugin's
 * LayoutPerDevice a default layout and an expanded layout. The expanded one is a horizontal promo
 * when allowHorizontalLayoutForExpanded is true, and otherwise the same vertical content.
 * LargePromo maps its arguments onto VerticalPromo with a large headline, a large badge, the media
 * indicator and static3 spacing.
 */
package uk.co.quarator.appcore.renderer.component.promo.largepromo

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import uk.co.quarator.appcore.renderer.component.promo.datatypes.MediaType
import uk.co.quarator.appcore.renderer.component.promo.datatypes.PromoImage
import uk.co.quarator.appcore.renderer.component.promo.datatypes.TimestampData
import uk.co.quarator.appcore.renderer.component.promo.elements.HorizontalPromo
import uk.co.quarator.appcore.renderer.component.promo.elements.VerticalPromo
import uk.co.quarator.appcore.renderer.internal.appcoretheme.AppCoreTheme
import uk.co.quarator.appcore.renderer.internal.appcoretheme.adaptive.ResponsiveLayoutPlugin
import uk.co.quarator.appcore.renderer.shared.datatypes.TitleBadge
import uk.co.quarator.appcore.renderer.shared.datatypes.Topic

/**
 * The large promo: image above the text on phones; on expanded screens the image takes half the
 * width beside the text, unless [allowHorizontalLayoutForExpanded] is false.
 */
@Composable
internal fun SelectLargePromo(
    plugin: ResponsiveLayoutPlugin,
    title: String,
    description: String?,
    image: PromoImage?,
    topic: Topic?,
    titleBadge: TitleBadge?,
    timestampData: TimestampData?,
    mediaType: MediaType?,
    allowHorizontalLayoutForExpanded: Boolean,
    modifier: Modifier,
    onPromoClick: () -> Unit,
    onAttributionClick: () -> Unit,
) {
    // Held as a lambda so that the default layout and the disallowed expanded case draw identical
    // content with the same modifier and callbacks.
    val vertical: @Composable () -> Unit = {
        LargePromo(title, image, description, topic, titleBadge, timestampData, mediaType, modifier, onPromoClick, onAttributionClick)
    }
    plugin.respond.LayoutPerDevice(
        defaultLayoutContent = vertical,
        expandedLayoutContent = {
            if (allowHorizontalLayoutForExpanded) {
                // Gives the image half the width (0.5) and uses static4 spacing, one step wider
                // than the vertical static3. The other flags match LargePromo, so only the
                // arrangement changes.
                HorizontalPromo(
                    title = title,
                    largeHeadline = true,
                    image = image,
                    topic = topic,
                    body = description,
                    badge = titleBadge,
                    largeBadge = true,
                    data = timestampData,
                    type = mediaType,
                    hasMediaIndicator = true,
                    widthFraction = 0.5f,
                    spacing = AppCoreTheme.spacing.static4,
                    modifier = modifier,
                    onPromoClick = onPromoClick,
                    onAttributionClick = onAttributionClick,
                )
            } else {
                // Falls back to the vertical layout on expanded screens when the horizontal one is
                // not allowed.
                vertical()
            }
        },
    )
}

/**
 * The large promo with its image above the headline, description and attribution.
 */
@Composable
internal fun LargePromo(
    title: String,
    image: PromoImage?,
    description: String?,
    topic: Topic?,
    titleBadge: TitleBadge?,
    timestampData: TimestampData?,
    mediaType: MediaType?,
    modifier: Modifier,
    onPromoClick: () -> Unit,
    onAttributionClick: () -> Unit,
) {
    // The description is passed as the body, so unlike the medium and list promos this one can
    // show body text.
    VerticalPromo(
        title = title,
        largeHeadline = true,
        image = image,
        topic = topic,
        body = description,
        badge = titleBadge,
        largeBadge = true,
        data = timestampData,
        type = mediaType,
        hasMediaIndicator = true,
        spacing = AppCoreTheme.spacing.static3,
        modifier = modifier,
        onPromoClick = onPromoClick,
        onAttributionClick = onAttributionClick,
    )
}
