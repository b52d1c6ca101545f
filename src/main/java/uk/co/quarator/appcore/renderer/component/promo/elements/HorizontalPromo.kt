package uk.co.quarator.appcore.renderer.component.promo.elements

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import uk.co.quarator.appcore.renderer.atoms.modifiers.accessibleClickable
import uk.co.quarator.appcore.renderer.atoms.titlebadge.TitleBadge
import uk.co.quarator.appcore.renderer.component.promo.PromoPlugin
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
 * Composable function to display a horizontal promo
 *
 * @param title The title of the promo
 * @param largeHeadline Whether the headline should be large or not
 * @param image The image to display in the promo
 * @param topic The topic of the promo
 * @param body The body text of the promo
 * @param badge The badge to display on the promo
 * @param largeBadge Whether the badge should be large or not
 * @param data The timestamp data of the promo
 * @param type The type of media in the promo
 * @param hasMediaIndicator Whether the promo has a media indicator or not
 * @param widthFraction The fraction of the width of the promo that the image will take up
 * @param spacing The spacing between the image and the content
 * @param modifier The modifier of the promo
 * @param onPromoClick The action to perform when the promo is clicked
 * @param onAttributionClick The action to perform when the attribution is clicked
 *
 */
@Composable
internal fun HorizontalPromo(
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
    widthFraction: Float,
    spacing: Dp,
    modifier: Modifier = Modifier,
    onPromoClick: () -> Unit,
    onAttributionClick: () -> Unit,
) {
    // BoxWithConstraints exposes maxWidth, which the image size is derived from, so the image
    // scales with the space the promo is given.
    BoxWithConstraints {
        // Without an image or its aspect-ratio metadata, the plugin default is used, so the image
        // box still reserves its space when image is null.
        val containerAspectRatio = image?.metadata?.aspectRatios?.containerAspectRatioResolved ?: PromoPlugin.defaultAspectRatio

        /* Image column dimensions */
        val calculatedImageWidth = (maxWidth - spacing) * widthFraction
        // Spacing is subtracted once because the Row puts a single gap between image and content.
        // For example, maxWidth 360dp, spacing 16dp and widthFraction 0.4 give a width of 137.6dp,
        // and a ratio of 16/9 then gives a height of about 77.4dp.
        val calculatedImageHeight = calculatedImageWidth / containerAspectRatio

        // The whole row takes onPromoClick. The attribution gets its own handler below.
        Row(
            modifier = modifier
                .accessibleClickable(onClick = onPromoClick)
                .background(AppCoreTheme.colors.surface), // Set explicit background color
            horizontalArrangement = Arrangement.spacedBy(spacing),
            verticalAlignment = Alignment.Top,
        ) {
            //Image container
            Box(
                modifier = Modifier.size(calculatedImageWidth, calculatedImageHeight),
                contentAlignment = Alignment.TopStart,
            ) {
                // isLive is false when there is no badge, as well as when the badge type is not
                // Live.
                ImageAndMediaPageIndicatorContainer(
                    imageUrl = image?.url,
                    imageAspectRatio = image?.metadata?.aspectRatios?.imageAspectRatioResolved,
                    containerAspectRatio = containerAspectRatio,
                    supportedWidths = image?.metadata?.widthSteps,
                    type = type,
                    hasMediaIndicator = hasMediaIndicator,
                    isLive = badge?.type == TitleBadgeType.Live
                )
            }

            // Content column
            Column(
                modifier = Modifier
                    .heightIn(min = calculatedImageHeight),
                verticalArrangement = Arrangement.SpaceBetween,
                horizontalAlignment = Alignment.Start
            ) {
                // This groups badge, headline and body so that the outer SpaceBetween only
                // separates them from the attribution. Because the outer column is at least as
                // tall as the image, the attribution sits level with the image bottom when the
                // text is shorter.
                Column(
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    badge?.let {
                        TitleBadge(
                            type = it.type,
                            label = it.title,
                            size = if (largeBadge) TitleBadgeSize.Large else TitleBadgeSize.Small,
                            modifier = Modifier.padding(bottom = AppCoreTheme.spacing.static1)
                        )
                    }
                    if (largeHeadline) {
                        LargeHeadline(title)
                    } else {
                        MediumHeadline(title)
                    }

                    body?.let {
                        Text(
                            text = it,
                            modifier = Modifier.padding(
                                top = AppCoreTheme.spacing.static3,
                            ),
                            color = AppCoreTheme.colors.onSurfaceVariant,
                            style = AppCoreTheme.typography.bodyMedium
                        )
                    }
                }
                // The attribution appears only for a non-blank topic title or a timestamp. When
                // only the timestamp is present, a null or blank title is still passed through.
                if (topic?.title?.isNotBlank() == true || data != null) {
                    PromoAttribution(
                        topic = topic?.title,
                        author = topic?.contentDescription,
                        data = data,
                        modifier = Modifier.padding(top = AppCoreTheme.spacing.static05),
                        onAttributionClick = onAttributionClick
                    )
                }
            }
        }
    }
}
