package notifications

import android.content.Context

/**
 * Told by Airship when the device's channel is registered or changes, which would let the push
 * switches waiting in PushChannelObserver go on. Registration needs a device and Airship's servers;
 * the Airship stand-in never completes it, so there is nothing to be told.
 */
class AirshipChannelListener(context: Context) : com.urbanairship.channel.AirshipChannelListener
