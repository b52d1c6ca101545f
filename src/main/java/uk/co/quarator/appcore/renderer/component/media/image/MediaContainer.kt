/*
 * Draws one media item as a column on the theme's surface colour: a static or playable image,
 * chosen by the media's type, then an optional caption. Display image fields may be null and are
 * passed on as they are, while the aspect ratio falls back to the plugin default. Link clicks from
 * the static image and from the caption both go to the same openLink callback.
 */
package uk.co.quarator.appcore.renderer.component.media.image

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.Dp
import uk.co.quarator.appcore.renderer.component.media.image.datatypes.MediaData
import uk.co.quarator.appcore.renderer.component.media.image.elements.MediaCaption
import uk.co.quarator.appcore.renderer.component.media.image.elements.PlayableMediaImage
import uk.co.quarator.appcore.renderer.component.media.image.elements.StaticMediaImage
import uk.co.quarator.appcore.renderer.internal.appcoretheme.AppCoreTheme
import uk.co.quarator.appcore.renderer.shared.datatypes.Link

@Composable
fun MediaContainer(
    media: MediaData.Media,
    displayImage: MediaData.DisplayImage?,
    caption: MediaData.Caption?,
    horizontalPadding: Dp,
    openLink: (Link) -> Unit,
) {
    // A null display image gives MediaPlugin.defaultAspectRatio, the landscape constant; otherwise
    // the image's own ratio is used.
    val aspectRatio = displayImage?.aspectRatio ?: MediaPlugin.defaultAspectRatio

    val appCoreTheme = AppCoreTheme

    val backgroundColor = appCoreTheme.colors.surface

    val textColor = appCoreTheme.colors.onSurfaceVariant

    // The test tag lets UI tests find this column, and its children are separated by the theme's
    // static2 spacing.
    Column(
        modifier =
            Modifier
                .testTag("Media")
                .background(backgroundColor),
        verticalArrangement = Arrangement.spacedBy(appCoreTheme.spacing.static2),
        horizontalAlignment = Alignment.Start,
    ) {
        // Only Static media can open a link, while Playable media hands its media player to the
        // image instead.
        when (media) {
            is MediaData.Media.Static -> {
                // onClick stays null when the media has no link, so the image gets no click
                // handler.
                StaticMediaImage(
                    title = displayImage?.url,
                    widths = displayImage?.supportedWidths,
                    aspectRatio = aspectRatio,
                    altText = displayImage?.contentDescription,
                    onClick = if (media.link != null) { { openLink(media.link) } } else null,
                    copyright = media.copyrightLabel,
                    accessibilityClickLabel = media.accessibilityClickLabel,
                )
            }

            is MediaData.Media.Playable -> {
                PlayableMediaImage(
                    imageUrl = displayImage?.url,
                    sizes = displayImage?.supportedWidths,
                    aspectRatio = aspectRatio,
                    contentDescription = displayImage?.contentDescription,
                    type = media.typeData.type,
                    playContentDescription = media.typeData.contentDescription,
                    duration = media.duration,
                    guidance = media.guidanceMessage,
                    mediaPlayer = media.mediaPlayer,
                )
            }
        }
        // caption
        caption?.let {
            // The caption reuses the column's surface background and takes onSurfaceVariant text.
            // It is the only child padded by the cell's inner spacing.
            MediaCaption(
                caption = it.caption,
                captionLinks = it.captionSpanRanges,
                horizontalPadding = horizontalPadding,
                textColor = textColor,
                backgroundColor = backgroundColor,
                onCaptionLinkClick = openLink,
            )
        }
    }
}
