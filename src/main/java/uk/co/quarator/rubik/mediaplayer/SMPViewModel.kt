package uk.co.quarator.rubik.mediaplayer

import android.content.Context
import androidx.lifecycle.ViewModel
import uk.co.quarator.android.media.player.MediaPlayerOptions
import uk.co.quarator.rubik.medianotification.MediaNotification
import uk.co.quarator.smpan.SMP

/**
 * Keeps media playing across the screens that show it, over the app's one SMP player, shown in the
 * media notification while the model lives.
 */
class SMPViewModel(
    val context: Context,
    val smp: SMP,
    private val mediaNotification: MediaNotification,
    val mediaPlayerOptions: MediaPlayerOptions,
) : ViewModel() {
    init {
        mediaNotification.bind()
    }

    override fun onCleared() {
        mediaNotification.unbind()
    }
}
