/*
 * Maps ExoPlayer callbacks onto DecoderListener calls. The buffering, ready and ended states
 * become onBuffering, onPrepared and onPlaybackEnded, and any other state is ignored. A playback
 * error is passed on as a PlaybackError that carries only the exception's message.
 */
package uk.co.quarator.smpan.playback.exo

import com.google.android.exoplayer.ExoPlaybackException
import com.google.android.exoplayer.ExoPlayer
import uk.co.quarator.smpan.playback.abstraction.DecoderListener
import uk.co.quarator.smpan.playercontroller.PlaybackError

internal class ExoPlayerListener(private val decoderListener: DecoderListener) : ExoPlayer.Listener {
    override fun onPlayerStateChanged(playWhenReady: Boolean, playbackState: Int) {
        when (playbackState) {
            ExoPlayer.STATE_BUFFERING -> {
                decoderListener.onBuffering()
            }

            ExoPlayer.STATE_READY -> {
                decoderListener.onPrepared()
            }

            ExoPlayer.STATE_ENDED -> {
                decoderListener.onPlaybackEnded()
            }
        }
    }

    override fun onPlayerError(e: ExoPlaybackException) {
        decoderListener.onPlaybackError(PlaybackError(e.message))
    }

    /**
     * Play-when-ready commits produce no listener call.
     */
    override fun onPlayWhenReadyCommitted() {

    }
}
