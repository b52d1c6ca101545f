package uk.co.quarator.rubik.medianotification.service

import android.content.Context
import androidx.core.content.ContextCompat
import javax.inject.Inject

/**
 * Starts the media notification's foreground service with what the notification is to show, and
 * stops it.
 */
class MediaNotificationServiceLauncher @Inject constructor(private val context: Context) {

    fun launch(title: String?, subtitle: String?, playing: Boolean) {
        ContextCompat.startForegroundService(context, MediaNotificationService.intent(context, title, subtitle, playing))
    }

    fun stop() {
        context.stopService(MediaNotificationService.intent(context))
    }
}
