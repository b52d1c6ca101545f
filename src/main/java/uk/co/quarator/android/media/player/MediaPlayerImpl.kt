/*
 * Adapts PlaybackService to the MediaPlayer interface. States reported by the service are mirrored
 * into playerState, and the callback given to load runs when the state becomes Stopped or Ended.
 */
package uk.co.quarator.android.media.player

import android.view.ViewGroup
import uk.co.quarator.appcore.renderer.shared.mediaplayer.MediaPlayer
import uk.co.quarator.appcore.renderer.shared.mediaplayer.PlayerState

class MediaPlayerImpl(private val playbackService: PlaybackService) : MediaPlayer {
    init {
        // State changes are always recorded; the stopped callback only runs while one is set, so
        // it is not invoked before load or after stop.
        playbackService.setOnPlayerStateChange { state ->
            onStateChanged(state)
        }
    }

    /**
     * Reads Stopped until the service first reports a state.
     */
    override var playerState: PlayerState = PlayerState.Stopped
        private set

    private var onPlaybackStopped: (() -> Unit)? = null

    private fun onStateChanged(value: PlayerState) {
        playerState = value
        when (value) {
            PlayerState.Playing -> {}
            PlayerState.Paused -> {}
            // Stopped and Ended are treated alike; both end playback from the caller's point of
            // view.
            PlayerState.Stopped -> onPlaybackStopped?.invoke()
            PlayerState.Ended -> onPlaybackStopped?.invoke()
        }
    }

    override fun load(mediaContainer: ViewGroup, onPlaybackStopped: () -> Unit) {
        playbackService.loadSmp(mediaContainer)
        // The callback is stored after loadSmp returns, so a Stopped or Ended reported during
        // loading reaches only an earlier callback, if one is set.
        this.onPlaybackStopped = onPlaybackStopped
    }

    override fun play() {
        playbackService.playSmp()
    }

    override fun stop() {
        // Cleared before stopSmp, so the Stopped state caused by an explicit stop does not call
        // back into the caller.
        onPlaybackStopped = null
        playbackService.stopSmp()
    }

    override fun unload() {
        playbackService.unloadSmp()
    }
}
