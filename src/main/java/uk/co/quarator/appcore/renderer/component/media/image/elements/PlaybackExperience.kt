/*
 * Hosts a platform media player's view inside Compose and ties its playback to the view and
 * lifecycle. The AndroidView factory loads the player into the supplied container and returns that
 * same container, and the update block then starts playback. A lifecycle pause, a view reset or a
 * view release each stop the player and then fire the caller's callback through one shared helper.
 * A preview drives the composable with a player that only logs each call.
 */
package uk.co.quarator.appcore.renderer.component.media.image.elements

import android.util.Log
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.viewinterop.AndroidView
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.compose.LifecycleEventEffect
import androidx.lifecycle.compose.LocalLifecycleOwner
import uk.co.quarator.appcore.renderer.internal.appcoretheme.AppCoreTheme
import uk.co.quarator.appcore.renderer.shared.mediaplayer.MediaPlayer
import uk.co.quarator.appcore.renderer.shared.mediaplayer.PlayerState

/**
 * Preview only; its inline player never plays anything and stays in the Stopped state.
 */
@Preview(showBackground = true)
@Composable
fun MediaPlayerPlaybackExperiencePreview() {
    val mediaPlayer =
        object : MediaPlayer {
            override var playerState: PlayerState = PlayerState.Stopped

            override fun load(
                mediaContainer: ViewGroup,
                onPlaybackStopped: () -> Unit,
            ) {
                Log.d("SMP", "Load")
            }

            override fun play() {
                Log.d("SMP", "Play")
            }

            override fun stop() {
                Log.d("SMP", "Stop")
            }

            override fun unload() {
                Log.d("SMP", "Unload")
            }
        }

    PlaybackExperience(
        mediaPlayer,
        FrameLayout(LocalContext.current),
        onPlaybackStopped = {},
    )
}

/**
 * The caller owns viewGroup, and it must not already have a parent, because the factory returns it
 * as the hosted view.
 */
@Composable
fun PlaybackExperience(
    mediaPlayer: MediaPlayer,
    viewGroup: ViewGroup,
    onPlaybackStopped: () -> Unit,
) {
    val lifecycleOwner = LocalLifecycleOwner.current
    // Pausing the screen stops playback, and the callback is still reported, so callers see the
    // same stop signal as when the view goes away.
    LifecycleEventEffect(Lifecycle.Event.ON_PAUSE, lifecycleOwner) {
        mediaPlayer.stopAndNotify(onPlaybackStopped)
    }

    // Load runs once in the factory, before update, so play is never called on a player that has
    // not been loaded.
    AndroidView(
        modifier = Modifier.fillMaxSize().background(color = AppCoreTheme.colors.surface),
        factory = {
            mediaPlayer.load(viewGroup, onPlaybackStopped)
            viewGroup
        },
        update = { mediaPlayer.play() },
        onReset = { mediaPlayer.stopAndNotify(onPlaybackStopped) },
        onRelease = { mediaPlayer.stopAndNotify(onPlaybackStopped) },
    )
}

/**
 * Stop runs before the callback, so the callback sees a player that has already been stopped.
 */
private fun MediaPlayer.stopAndNotify(onPlaybackStopped: () -> Unit) {
    stop()
    onPlaybackStopped()
}
