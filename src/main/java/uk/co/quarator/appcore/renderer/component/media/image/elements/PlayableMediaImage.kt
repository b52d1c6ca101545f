/*
 * Shows a cropped image with a play button and optional guidance text overlaid at its lower-left
 * corner, and swaps in a media player when the button is tapped. The play state is kept with
 * rememberSaveable and keyed on the image URL. The button's click sets that state to true, and the
 * player's stop callback sets it back to false. The outer Box stacks the player area on top of the
 * image.
 */
package uk.co.quarator.appcore.renderer.component.media.image.elements

import android.widget.FrameLayout
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.widthIn
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.testTag
import uk.co.quarator.appcore.renderer.atoms.image.Image
import uk.co.quarator.appcore.renderer.component.media.image.datatypes.MediaData.Media.Playable.Duration
import uk.co.quarator.appcore.renderer.component.media.image.datatypes.MediaData.Media.Playable.PlayableMediaTypeData.PlayableMediaType
import uk.co.quarator.appcore.renderer.shared.mediaplayer.MediaPlayer
import uk.co.quarator.appcore.renderer.theme.api.ApplyServiceTheme
import uk.co.quarator.appcore.renderer.theme.api.Current
import uk.co.quarator.appcore.renderer.theme.api.model.ColourMode

/**
 * When the caller passes no layout, the default argument builds a new FrameLayout from the current
 * context on each call. That FrameLayout is the view group given to the player.
 */
@Composable
fun PlayableMediaImage(
    imageUrl: String?,
    sizes: List<Int>?,
    aspectRatio: Float,
    contentDescription: String?,
    type: PlayableMediaType,
    playContentDescription: String,
    duration: Duration?,
    guidance: String?,
    layout: FrameLayout = FrameLayout(LocalContext.current),
    mediaPlayer: MediaPlayer
) {
    // The state survives recreation such as rotation. Changing imageUrl resets it to false, so new
    // media always starts as an image.
    var showPlayback by rememberSaveable(imageUrl) { mutableStateOf(false) }
    // clearAndSetSemantics drops the image's own semantics and exposes only this description and
    // tag. A null description falls back to an empty one.
    val modifier = Modifier.clearAndSetSemantics {
        this.contentDescription = contentDescription ?: ""
        testTag = "Image"
    }

    Box {
        Box(modifier = Modifier.testTag("PlayableMediaImage")) {
            Image(
                url = imageUrl,
                altText = contentDescription,
                aspectRatio = aspectRatio,
                sources = sizes,
                contentScale = ContentScale.Crop,
                modifier = modifier
            )

            // The overlay controls always use the Light colour mode of the current service,
            // whatever mode the app is in.
            ApplyServiceTheme(service = Current.service, mode = ColourMode.Light) {
                    // The row is pinned to the bottom-start of the image box, so the controls sit
                    // over the image's lower-left corner.
                    Row(
                        verticalAlignment = Alignment.Top,
                        horizontalArrangement = Arrangement.Start,
                        modifier = Modifier
                            .align(Alignment.BottomStart)
                    ) {
                        MediaPlayButton(
                            mediaType = type,
                            duration = duration,
                            onPlayButtonClicked = { showPlayback = true },
                            modifier = Modifier
                                .align(Alignment.Bottom),
                            altText = playContentDescription,
                        )

                        // Null, empty and whitespace-only guidance all skip the message entirely.
                        if (!guidance.isNullOrBlank()) {
                            // Row measures this child after the button, so maxWidth is the width
                            // left over. For example, 400 px left gives a 360 px cap, which is 180
                            // dp at density 2.0.
                            BoxWithConstraints(
                                modifier = Modifier
                                    .align(Alignment.Bottom)
                            ) {
                                // Guidance may take at most 90% of the available pixel width
                                val guidanceMaxWidth = LocalDensity.current.run { (constraints.maxWidth * 0.90f).toDp() }
                                MediaGuidanceMessage(
                                    modifier = Modifier.widthIn(max = guidanceMaxWidth),
                                    message = guidance,
                                )
                            }
                        }
                    }
            }
        }

        // Composed after the image Box, so it draws above it. It is sized from the same aspect
        // ratio and stays empty until playback starts.
        Box(
            modifier = Modifier
                .aspectRatio(aspectRatio)
                .fillMaxWidth()
        ) {
            // The player is composed only after the play button is tapped. onPlaybackStopped hides
            // it and leaves the image showing.
            if (showPlayback) {
                PlaybackExperience(
                    mediaPlayer = mediaPlayer,
                    viewGroup = layout,
                    onPlaybackStopped = { showPlayback = false },
                )
            }
        }
    }
}
