/*
 * Builds the play button as a row: an icon chosen by media type, then the duration text if there
 * is one, on the brand colour. Its semantics are replaced, so screen readers get one button node.
 * That node's label joins altText with the duration's spoken form, and its click action calls the
 * same onPlayButtonClicked as a tap.
 */
package uk.co.quarator.appcore.renderer.component.media.image.elements

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.onClick
import androidx.compose.ui.semantics.role
import uk.co.quarator.appcore.renderer.atoms.modifiers.accessibleClickable
import uk.co.quarator.appcore.renderer.component.media.image.datatypes.MediaData.Media.Playable.Duration
import uk.co.quarator.appcore.renderer.component.media.image.datatypes.MediaData.Media.Playable.PlayableMediaTypeData.PlayableMediaType
import uk.co.quarator.appcore.renderer.internal.appcoretheme.AppCoreTheme

/**
 * The play button over a clip's image: a video or audio icon and the duration when known. It is
 * read out as altText followed by the duration's spoken form.
 */
@Composable
fun MediaPlayButton(
    mediaType: PlayableMediaType,
    duration: Duration?,
    onPlayButtonClicked: () -> Unit,
    altText: String,
    modifier: Modifier = Modifier,
) {
    // Each PlayableMediaType maps to its own drawable, and a new type will not compile until it is
    // given one here.
    val icon = when (mediaType) {
        PlayableMediaType.Video -> R.drawable.ic_playback_play_white_16dp
        PlayableMediaType.Audio -> R.drawable.ic_playback_audio2_white_16dp
    }
    // clearAndSetSemantics drops the icon's and text's own semantics, so screen readers do not
    // read the shown duration such as 02:30, only the description built below.
    Row(
        modifier = modifier
            .testTag("MediaPlayButton")
            .accessibleClickable(onClick = onPlayButtonClicked)
            .clearAndSetSemantics {
                // Example: altText "Play" with the description "2 minutes 30 seconds" gives "Play,
                // 2 minutes 30 seconds". A missing duration or an empty altText is dropped, so no
                // stray comma is left.
                contentDescription = listOfNotNull(altText, duration?.contentDescription).filter { it.isNotEmpty() }.joinToString()
                role = Role.Button
                // Returning true tells the accessibility service the click was handled.
                onClick { onPlayButtonClicked(); true }
            }
            .background(AppCoreTheme.extendedColors.brand)
            .padding(AppCoreTheme.spacing.static2),
        horizontalArrangement = Arrangement.spacedBy(AppCoreTheme.spacing.static1),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // The icon has no content description because the row's semantics already describe the
        // button.
        Icon(
            painter = painterResource(icon),
            contentDescription = null,
            modifier = Modifier.size(AppCoreTheme.sizes.iconCustomSmallS),
            tint = AppCoreTheme.colors.surface,
        )
        duration?.let { Text(text = it.text, color = AppCoreTheme.colors.surface, style = AppCoreTheme.typography.labelLarge) }
    }
}
