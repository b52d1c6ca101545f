package uk.co.quarator.appcore.renderer.shared.mediaplayer

import android.view.ViewGroup

/**
 * A player that the media components load into their container and drive.
 */
interface MediaPlayer {
    val playerState: PlayerState

    fun load(mediaContainer: ViewGroup, onPlaybackStopped: () -> Unit)

    fun play()

    fun stop()

    fun unload()
}

enum class PlayerState {
    Playing,
    Paused,
    Stopped,
    Ended,
}
