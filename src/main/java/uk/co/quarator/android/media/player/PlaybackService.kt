package uk.co.quarator.android.media.player

import android.view.ViewGroup
import uk.co.quarator.appcore.renderer.shared.mediaplayer.PlayerState
import uk.co.quarator.smpan.SMP
import uk.co.quarator.smpan.SMPObservable
import uk.co.quarator.smpan.media.PlayRequest
import uk.co.quarator.smpan.media.model.MediaContentHoldingImage
import uk.co.quarator.smpan.media.model.MediaContentVpid
import uk.co.quarator.smpan.media.model.MediaMetadata
import uk.co.quarator.smpan.ui.EmbeddedWindowPresentation

/**
 * Plays one media item through its own SMP player, made when the item is first loaded: the item's
 * window is embedded in a container, the player's states are passed on as the renderer's
 * [PlayerState], and its errors as messages.
 */
class PlaybackService(
    createSmp: () -> SMP,
    mediaItem: MediaItem,
    private val onError: ((String) -> Unit)?,
) {
    private val smp by lazy(createSmp)
    private var onPlayerStateChange: ((PlayerState) -> Unit)? = null
    private var mediaContainer: ViewGroup? = null

    private val playRequest: PlayRequest = PlayRequest.create(
        MediaContentVpid(mediaItem.id),
        MediaMetadata.MediaType.ON_DEMAND,
        when (mediaItem.mediaType) {
            MediaItem.MediaType.Video -> MediaMetadata.MediaAvType.VIDEO
            MediaItem.MediaType.Audio -> MediaMetadata.MediaAvType.AUDIO
        },
    ).apply {
        mediaItem.poster?.let { withImageUrl(MediaContentHoldingImage(it)) }
        mediaItem.title?.let { withTitle(it) }
    }.build()

    private val playing = object : SMPObservable.PlayerState.Playing {
        override fun playing() = report(PlayerState.Playing)

        override fun leavingPlaying() {}
    }
    private val paused = SMPObservable.PlayerState.Paused { report(PlayerState.Paused) }
    private val stopped = SMPObservable.PlayerState.Stopped { report(PlayerState.Stopped) }
    private val ended = SMPObservable.PlayerState.Ended { report(PlayerState.Ended) }
    private val errors = SMPObservable.ErrorListener { error -> onError?.invoke(error.toString()) }

    private fun report(state: PlayerState) {
        onPlayerStateChange?.invoke(state)
    }

    fun setOnPlayerStateChange(listener: (PlayerState) -> Unit) {
        onPlayerStateChange = listener
    }

    /**
     * Embeds the item's window (its poster and play button, then the playing video) in the
     * container, at 16:9 and without going full screen.
     */
    fun loadSmp(container: ViewGroup) {
        mediaContainer = container
        smp.addPlayingListener(playing)
        smp.addPausedListener(paused)
        smp.addStoppingListener(stopped)
        smp.addEndedListener(ended)
        smp.addErrorListener(errors)
        smp.embeddedPlayoutWindow(playRequest, EmbeddedWindowPresentation(false, 16f / 9f)).attach(container)
    }

    fun playSmp() {
        smp.load(playRequest)
        smp.play()
    }

    fun stopSmp() {
        smp.stop()
    }

    /**
     * Stops listening to the player and takes its window out of the container.
     */
    fun unloadSmp() {
        smp.removePlayingListener(playing)
        smp.removePausedListener(paused)
        smp.removeStoppingListener(stopped)
        smp.removeEndedListener(ended)
        smp.removeErrorListener(errors)
        mediaContainer?.removeAllViews()
        mediaContainer = null
    }
}
