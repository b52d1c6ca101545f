package uk.co.quarator.chrysalis.verticalvideo.player

import android.view.ViewGroup
import uk.co.quarator.smpan.SMP
import uk.co.quarator.smpan.SMPObservable
import uk.co.quarator.smpan.media.PlayRequest
import uk.co.quarator.smpan.media.model.MediaContentEpisodePid
import uk.co.quarator.smpan.media.model.MediaContentHoldingImage
import uk.co.quarator.smpan.media.model.MediaContentVpid
import uk.co.quarator.smpan.media.model.MediaMetadata
import uk.co.quarator.smpan.ui.EmbeddedWindowPresentation

/**
 * Plays the portrait videos of the vertical video pages through one SMP player: each page's video
 * waits in its container, and the focused page's video plays as soon as its page is bound.
 */
class VerticalVideoPlayer(private val smp: SMP) {

    private class Binding(val request: PlayRequest, val playingListener: SMPObservable.PlayerState.Playing)

    private val bindings = mutableMapOf<String, Binding>()
    private var focusedId: String? = null
    private var playing: Binding? = null

    /**
     * Embeds the video's window in the page's container (replacing what the page held before); the
     * listener hears the player start only while this video is the one playing.
     */
    fun bindPlayer(
        id: String,
        teaserImageUrl: String?,
        durationMillis: Long?,
        mediaContainer: ViewGroup,
        playingListener: SMPObservable.PlayerState.Playing,
        episodePid: String?,
        mediaName: String?,
        producer: String?,
    ) {
        val request = PlayRequest.create(MediaContentVpid(id), MediaMetadata.MediaType.ON_DEMAND, MediaMetadata.MediaAvType.VIDEO)
            .apply {
                teaserImageUrl?.let { withImageUrl(MediaContentHoldingImage(it)) }
                episodePid?.let { withEpisodePid(MediaContentEpisodePid(it)) }
                mediaName?.let { withTitle(it) }
                producer?.let { withSubtitle(it) }
                withDuration(durationMillis)
            }.build()
        val binding = Binding(request, playingListener)
        bindings[id] = binding
        mediaContainer.removeAllViews()
        smp.embeddedPlayoutWindow(request, EmbeddedWindowPresentation(false, PORTRAIT)).attach(mediaContainer)
        if (id == focusedId) start(binding)
    }

    /**
     * The video of this id plays, now if its page is bound, else once it is.
     */
    fun play(id: String) {
        focusedId = id
        bindings[id]?.let(::start)
    }

    fun stop() {
        playing?.let { smp.removePlayingListener(it.playingListener) }
        playing = null
        smp.stop()
    }

    private fun start(binding: Binding) {
        playing?.let { smp.removePlayingListener(it.playingListener) }
        playing = binding
        smp.addPlayingListener(binding.playingListener)
        smp.load(binding.request)
        smp.play()
    }

    private companion object {
        const val PORTRAIT = 9f / 16f
    }
}
