package notifications

import android.content.Context
import com.urbanairship.push.NotificationListener

/**
 * Told by Airship of the notifications that arrive and are opened. With no device none arrive, and
 * the Airship stand-in has nothing to tell.
 */
class AirshipNotificationListener(context: Context) : NotificationListener
