package channelfactory

import android.app.NotificationChannel
import android.app.NotificationManager
import android.os.Build
import androidx.annotation.RequiresApi
import uk.co.quarator.analytics.push_notifications.PushService

/**
 * The notification channel of a channel configuration: a channel with sound alerts at high
 * importance, a silent one at low importance with no sound.
 */
object NotificationChannelFactory {
    @JvmStatic
    @RequiresApi(Build.VERSION_CODES.O)
    fun createChannel(config: PushService.ChannelConfiguration): NotificationChannel =
        if (config.hasSound()) {
            NotificationChannel(config.id, config.name, NotificationManager.IMPORTANCE_HIGH)
        } else {
            NotificationChannel(config.id, config.name, NotificationManager.IMPORTANCE_LOW).apply { setSound(null, null) }
        }
}
