/*
 * Draws a clickable promo card in which a title, timestamp and media overlay sits at the bottom of
 * an image, all inside a clipped, bordered box. The box wipes the semantics of its children and
 * sets one content description, so a screen reader announces the whole card as a single element.
 * Both children are drawn inside ApplyServiceTheme for Current.service with ColourMode.Dark.
 */
package uk.co.quarator.appcore.renderer.component.promo.imagepromo

import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.height
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.contentDescription
import uk.co.quarator.appcore.renderer.atoms.image.Image
import uk.co.quarator.appcore.renderer.atoms.modifiers.accessibleClickable
import uk.co.quarator.appcore.renderer.component.promo.datatypes.MediaType
import uk.co.quarator.appcore.renderer.component.promo.datatypes.PromoImageWithAspectRatio
import uk.co.quarator.appcore.renderer.component.promo.datatypes.TimestampData
import uk.co.quarator.appcore.renderer.internal.appcoretheme.AppCoreTheme
import uk.co.quarator.appcore.renderer.theme.api.ApplyServiceTheme
import uk.co.quarator.appcore.renderer.theme.api.Current
import uk.co.quarator.appcore.renderer.theme.api.model.ColourMode

@Composable
fun ImagePromo(
    title: String,
    image: PromoImageWithAspectRatio,
    timestamp: TimestampData?,
    mediaType: MediaType?,
    modifier: Modifier = Modifier,
    onPromoClick: () -> Unit,
) {
    // Box stacks its children in order, and BottomCenter pins the overlay to the bottom edge of
    // the image.
    Box(
        modifier = modifier
            .testTag("ImagePromo")
            .clip(MaterialTheme.shapes.medium)
            .border(
                width = AppCoreTheme.sizes.outlineXSmall,
                color = AppCoreTheme.colors.outlineVariant,
                shape = MaterialTheme.shapes.medium,
            )
            .height(IntrinsicSize.Max) // Ensure the height wraps both image and text elements
            .accessibleClickable(
                onClick = onPromoClick,
            )
            .clearAndSetSemantics {
                // listOfNotNull drops a missing media type or timestamp, and joinToString uses its
                // default ", " separator. The title is always present. For example, with no media
                // type this yields the title, then ", ", then the timestamp's description.
                val accessibility = listOfNotNull(mediaType?.contentDescription, title, timestamp?.contentDescription).joinToString()
                contentDescription = accessibility
            },
        contentAlignment = Alignment.BottomCenter,
    ) {
        // The dark colour mode covers both the image and the overlay, because both are declared
        // inside this block.
        ApplyServiceTheme(service = Current.service, mode = ColourMode.Dark) {
            // altText is null because clearAndSetSemantics on the Box replaces any child
            // description. ContentScale.Fit shows the whole image within the given aspect ratio.
            Image(
                url = image.url,
                altText = null,
                aspectRatio = image.metadata.aspectRatio,
                sources = image.metadata.supportedWidths,
                contentScale = ContentScale.Fit,
            )
            // Declared after the Image, so it is drawn on top of it.
            TextAndGradientContainer(
                title = title,
                timestamp = timestamp,
                mediaType = mediaType,
            )
        }
    }
}
