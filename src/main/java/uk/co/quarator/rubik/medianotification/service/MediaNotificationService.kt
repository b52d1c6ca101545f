/*
 * Runs the media notification as a foreground service. Each start intent carries a title, subtitle
 * and playing flag, from which NotificationSystemImpl builds a notification that startForeground
 * posts. The companion builds these intents, so the extra keys stay private here; the launcher
 * uses the full form to start and the bare form to stop.
 */
package uk.co.quarator.rubik.medianotification.service

import android.app.Service
import android.content.Context
import android.content.Intent
import android.os.IBinder
import uk.co.quarator.smpan.audio.notification.androidNotificationSystem.NotificationSystemImpl

/**
 * The foreground service that keeps the media notification up while the app's player plays or is
 * paused, showing what each start gives it.
 */
class MediaNotificationService : Service() {

    /**
     * Binding is refused; the service is driven only through start intents.
     */
    override fun onBind(intent: Intent?): IBinder? = null

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        // A null intent posts nothing.
        if (intent != null) {
            val notification = NotificationSystemImpl(this).createNotification(
                intent.getStringExtra(EXTRA_TITLE),
                intent.getStringExtra(EXTRA_SUBTITLE),
                intent.getBooleanExtra(EXTRA_PLAYING, false),
            )
            // The fixed id makes each start replace the shown notification instead of adding
            // another.
            startForeground(NOTIFICATION_ID, notification)
        }
        // Not sticky: a service the system kills stays down until the next start intent.
        return START_NOT_STICKY
    }

    companion object {
        private const val NOTIFICATION_ID = 1
        private const val EXTRA_TITLE = "title"
        private const val EXTRA_SUBTITLE = "subtitle"
        private const val EXTRA_PLAYING = "playing"

        fun intent(context: Context): Intent = Intent(context, MediaNotificationService::class.java)

        fun intent(context: Context, title: String?, subtitle: String?, playing: Boolean): Intent =
            intent(context).putExtra(EXTRA_TITLE, title).putExtra(EXTRA_SUBTITLE, subtitle).putExtra(EXTRA_PLAYING, playing)
    }
}
