package notifications

import android.content.Context
import android.content.Intent
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import uk.co.quarator.analytics.push_notifications.airship.PushChannelObserver

/**
 * Told by Airship when the device's channel is registered or changes; the channel change it
 * broadcasts lets the push switches waiting in PushChannelObserver go on.
 */
class AirshipChannelListener(private val context: Context) : com.urbanairship.channel.AirshipChannelListener {
    override fun onChannelUpdated(channelId: String?) {
        LocalBroadcastManager.getInstance(context)
            .sendBroadcast(Intent(PushChannelObserver.ChannelChangeReceiver.channelChangeFilter.getAction(0)))
    }
}
