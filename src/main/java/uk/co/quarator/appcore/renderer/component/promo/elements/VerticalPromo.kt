/*
 * Lays out a promo as one clickable column: an optional image container on top, then a text column
 * holding the badge, headline, optional body and optional attribution. The large, medium and list
 * promos all reach it, differing only in flags and spacing. A tap anywhere on the column goes to
 * onPromoClick, while the attribution gets onAttributionClick of its own. The spacing parameter
 * sets only the gap between the image and the text column. Inside the text column, each part is
 * spaced by its own fixed theme padding.
 */
package uk.co.quarator.appcore.renderer.component.promo.elements

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.Dp
import uk.co.quarator.appcore.renderer.atoms.modifiers.accessibleClickable
import uk.co.quarator.appcore.renderer.atoms.titlebadge.TitleBadge
import uk.co.quarator.appcore.renderer.component.promo.datatypes.MediaType
import uk.co.quarator.appcore.renderer.component.promo.datatypes.PromoImage
import uk.co.quarator.appcore.renderer.component.promo.datatypes.TimestampData
import uk.co.quarator.appcore.renderer.component.promo.elements.attribution.PromoAttribution
import uk.co.quarator.appcore.renderer.component.promo.elements.headline.LargeHeadline
import uk.co.quarator.appcore.renderer.component.promo.elements.headline.MediumHeadline
import uk.co.quarator.appcore.renderer.component.promo.elements.imagecontainer.ImageAndMediaPageIndicatorContainer
import uk.co.quarator.appcore.renderer.internal.appcoretheme.AppCoreTheme
import uk.co.quarator.appcore.renderer.shared.datatypes.TitleBadge
import uk.co.quarator.appcore.renderer.shared.datatypes.TitleBadgeSize
import uk.co.quarator.appcore.renderer.shared.datatypes.TitleBadgeType
import uk.co.quarator.appcore.renderer.shared.datatypes.Topic

/**
 * A promo with its image above the text: the parameters are those of [HorizontalPromo], less the
 * image's width fraction, since the image takes the full width here. Without an image the text
 * stands alone.
 */
@Composable
internal fun VerticalPromo(
    title: String,
    largeHeadline: Boolean,
    image: PromoImage?,
    topic: Topic?,
    body: String?,
    badge: TitleBadge?,
    largeBadge: Boolean,
    data: TimestampData?,
    type: MediaType?,
    hasMediaIndicator: Boolean,
    spacing: Dp,
    modifier: Modifier = Modifier,
    onPromoClick: () -> Unit,
    onAttributionClick: () -> Unit,
) {
    // The caller's modifier comes first in the chain, so any padding it brings lies outside the
    // tagged, clickable and painted area. The background is added after accessibleClickable, so it
    // covers the same bounds as the click target.
    Column(
        modifier = modifier
            .testTag("VerticalPromo")
            .accessibleClickable(onClick = onPromoClick)
            .background(AppCoreTheme.colors.surface),
        verticalArrangement = Arrangement.spacedBy(spacing),
        horizontalAlignment = Alignment.Start,
    ) {
        // A null image emits nothing, so spacedBy adds no gap and the text column starts at the
        // very top. The list promo always takes this path.
        image?.let {
            // isLive is true only when a badge exists and its type is Live; the container then
            // hides the running time. The media type reaches the indicator only through this call,
            // so it is never drawn without an image.
            ImageAndMediaPageIndicatorContainer(
                imageUrl = it.url,
                imageAspectRatio = it.metadata.aspectRatios.imageAspectRatioResolved,
                containerAspectRatio = it.metadata.aspectRatios.containerAspectRatioResolved,
                supportedWidths = it.metadata.widthSteps,
                type = type,
                hasMediaIndicator = hasMediaIndicator,
                isLive = badge?.type == TitleBadgeType.Live,
            )
        }
        // This column has no arrangement spacing of its own. Its gaps come from the children's
        // paddings: static1 below the badge, static3 above the body and static05 above the
        // attribution.
        Column(verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
            badge?.let {
                TitleBadge(
                    type = it.type,
                    label = it.title,
                    size = if (largeBadge) TitleBadgeSize.Large else TitleBadgeSize.Small,
                    modifier = Modifier.padding(bottom = AppCoreTheme.spacing.static1),
                )
            }
            if (largeHeadline) LargeHeadline(title) else MediumHeadline(title)
            body?.let {
                Text(
                    text = it,
                    modifier = Modifier.padding(top = AppCoreTheme.spacing.static3),
                    color = AppCoreTheme.colors.onSurfaceVariant,
                    style = AppCoreTheme.typography.bodyMedium,
                )
            }
            // The attribution shows when the topic has a non-blank title or a timestamp exists.
            // For example, a topic titled "  " with null data shows nothing, while a null topic
            // with data shows the attribution with a null topic and author. The topic's
            // contentDescription is passed on as the author.
            if (topic?.title?.isNotBlank() == true || data != null) {
                PromoAttribution(
                    topic = topic?.title,
                    author = topic?.contentDescription,
                    data = data,
                    modifier = Modifier.padding(top = AppCoreTheme.spacing.static05),
                    onAttributionClick = onAttributionClick,
                )
            }
        }
    }
}
