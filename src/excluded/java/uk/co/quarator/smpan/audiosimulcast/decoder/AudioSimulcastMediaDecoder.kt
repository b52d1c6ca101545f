/*
 * Adapts a NarrowedExoPlayer to the Decoder interface for audio-only playback. Construction adds a
 * product token to the user agent and attaches one ExoplayerListenerDecoderAdapter to the player.
 * The add*Listener methods hand their listeners to that adapter rather than to the player.
 * Progress and seeking check the adapter's ready flag, then convert between the player's own
 * position and a timeline shifted by the window start relative to the presentation start. Surface
 * and subtitle hooks do nothing, and subtitles are always reported unavailable.
 */
package uk.co.quarator.smpan.audiosimulcast.decoder

import android.view.Surface
import android.view.ViewGroup
import uk.co.quarator.smpan.Decoder
import uk.co.quarator.smpan.DecoderListener
import uk.co.quarator.smpan.DecoderMediaEndTime
import uk.co.quarator.smpan.DecoderMediaPlayhead
import uk.co.quarator.smpan.DecoderMediaProgress
import uk.co.quarator.smpan.DecoderMediaStartTime
import uk.co.quarator.smpan.DecoderResolvedContentUrl
import uk.co.quarator.smpan.ExoPlayerAttributes
import uk.co.quarator.smpan.LoadingErrorListener
import uk.co.quarator.smpan.MediaEncodingMetadataListener
import uk.co.quarator.smpan.PlayerAttributes
import uk.co.quarator.smpan.SubtitlesAvailability
import uk.co.quarator.smpan.playeradapter.NarrowedExoPlayer
import uk.co.quarator.smpan.useragent.ProductUserAgentToken
import uk.co.quarator.smpan.useragent.UserAgentStringBuilder

class AudioSimulcastMediaDecoder(
        private val exoPlayer: NarrowedExoPlayer,
        userAgentStringBuilder: UserAgentStringBuilder
) : Decoder {

    /**
     * The player is attached only to the adapter held here when the init block runs.
     */
    var listenerAdapter: ExoplayerListenerDecoderAdapter = ExoplayerListenerDecoderAdapter()

    init {

        userAgentStringBuilder.addUserAgentProvider(
                ProductUserAgentToken("DashAudioSimulcastPlayRequestBuilder", "5.3.1")
        )

        // The token must be added before the builder is passed to the player, so that the player
        // receives a builder already carrying it.
        exoPlayer.setUserAgentStringBuilder(userAgentStringBuilder)

    }

    init {
        exoPlayer.addListener(listenerAdapter)
    }

    override fun addDecoderListener(decoderListener: DecoderListener) {
        listenerAdapter.setDecoderListener(decoderListener)
    }

    override fun addLoadingErrorListener(loadingErrorListener: LoadingErrorListener) {
        listenerAdapter.setLoadingErrorListener(loadingErrorListener)
    }

    override fun addMediaEncodingMetadataListener(mediaEncodingMetadataListener: MediaEncodingMetadataListener) {
        listenerAdapter.setMediaEncodingMetadataListener(mediaEncodingMetadataListener)
    }

    override fun cancelLoad() {
        exoPlayer.stop()
        exoPlayer.release()
    }

    override fun getMediaProgress(): DecoderMediaProgress {
        // Before the adapter reports ready, no player times are read and zero progress is
        // returned.
        if (!listenerAdapter.getReady()) {
            return DecoderMediaProgress.zero()
        } else {

            // Example: a window start of 10,000 ms and a presentation start of 4,000 ms give an
            // offset of 6,000. A player position of 2,500 ms is then reported as playhead 8,500,
            // and a default window position of 30,000 ms as end 36,000.
            val offset = exoPlayer.windowStartTimeInMs - exoPlayer.presentationStartTimeInMs
            val playhead = exoPlayer.currentPositionInMs + offset
            val max = exoPlayer.windowDefaultPositionInMs + offset

            return DecoderMediaProgress(
                    DecoderMediaStartTime.fromMilliseconds(offset),
                    DecoderMediaPlayhead.fromMilliseconds(playhead),
                    DecoderMediaEndTime.fromMilliseconds(max),
                    true
            )
        }
    }

    override fun getPlayerAttributes(): PlayerAttributes = ExoPlayerAttributes(exoPlayer.volume, exoPlayer.playbackRate)

    override fun getSubtitlesAvailability(): SubtitlesAvailability = SUBTITLES_UNAVAILABLE

    override fun loadFromUri(mediaContentUri: DecoderResolvedContentUrl) = exoPlayer.prepare(mediaContentUri.contentUrl())

    override fun pause() = exoPlayer.pause()

    override fun play() = exoPlayer.play()

    override fun release() = exoPlayer.release()

    override fun seekTo(position: Long) {
        // Seeks requested before ready are dropped, not queued.
        if (listenerAdapter.getReady()) {
            val offset = exoPlayer.windowStartTimeInMs - exoPlayer.presentationStartTimeInMs
            // This is the inverse of getMediaProgress: with an offset of 6,000, a request for
            // 8,500 ms seeks the player to 2,500 ms.
            exoPlayer.seekTo(position - offset)
        }
    }

    override fun setVolume(volume: Float) = exoPlayer.setVolume(volume)

    override fun stop() = exoPlayer.stop()

    override fun attachSubtitlesToHolder(subtitlesHolder: ViewGroup?) {
        // we don't do anything
    }

    override fun attachSurface(surface: Surface?) {
        // we don't do anything
    }

    override fun detachSubtitlesFromHolder() {
        // we don't do anything
    }

    override fun detachSurface() {
        // we don't do anything
    }

    companion object {
        /**
         * One shared instance, returned by every call to getSubtitlesAvailability.
         */
        val SUBTITLES_UNAVAILABLE = SubtitlesAvailability().apply {
            areSubtitlesAvailable = false
        }
    }
}
