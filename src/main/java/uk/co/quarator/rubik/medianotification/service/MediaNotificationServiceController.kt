/*
 * Keeps the notification service and the broadcast observer in step. show registers
 * broadcastObserver with broadcast only on the first call, then starts the service with the new
 * content every time; hide undoes both, but only while showing.
 */
package uk.co.quarator.rubik.medianotification.service

import javax.inject.Inject
import uk.co.quarator.smpan.audio.notification.androidNotificationSystem.NotificationSystemImpl

/**
 * Shows the media notification through its service, its buttons heard while it shows, and takes
 * it away.
 */
class MediaNotificationServiceController @Inject constructor(
    private val launcher: MediaNotificationServiceLauncher,
    private val broadcast: NotificationSystemImpl.BroadcastInterface,
    private val broadcastObserver: NotificationSystemImpl.BroadcastInterface.BroadcastObserver,
) {
    var isShowing = false
        private set

    fun show(title: String?, subtitle: String?, playing: Boolean) {
        // Later calls while showing just refresh the content, so the observer is never registered
        // twice.
        if (!isShowing) {
            broadcast.register(broadcastObserver)
            isShowing = true
        }
        launcher.launch(title, subtitle, playing)
    }

    fun hide() {
        // hide without a prior show does nothing.
        if (isShowing) {
            isShowing = false
            broadcast.unregister(broadcastObserver)
            launcher.stop()
        }
    }
}
