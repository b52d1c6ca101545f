package uk.co.quarator.android.media.player

import android.content.Context
import uk.co.quarator.appcore.renderer.shared.mediaplayer.MediaPlayer

/**
 * Makes the media players that AppCore media content plays in. A failure to play is reported to
 * onError, when given, as a message.
 */
interface MediaPlayerFactory {
    fun createMediaPlayer(
        context: Context,
        mediaItem: MediaItem,
        mediaPlayerOptions: MediaPlayerOptions,
        onError: ((String) -> Unit)?,
    ): MediaPlayer
}
