package uk.co.quarator.rubik.medianotification

import javax.inject.Inject
import uk.co.quarator.rubik.medianotification.smp.SMPStateObserver
import uk.co.quarator.smpan.SMP

/**
 * Binds the media notification to the app's one player for every screen that keeps it: the
 * notification follows the player from the first bind, and goes with the last unbind.
 */
class MediaNotificationBinder @Inject constructor(
    private val smp: SMP,
    private val smpStateObserver: SMPStateObserver,
) : MediaNotification {

    private var bindings = 0

    override fun bind() {
        if (bindings++ == 0) {
            smp.addMetadataListener(smpStateObserver)
            smp.addPlayingListener(smpStateObserver)
            smp.addPausedListener(smpStateObserver)
            smp.addStoppingListener(smpStateObserver)
            smp.addEndedListener(smpStateObserver)
        }
    }

    override fun unbind() {
        if (bindings > 0 && --bindings == 0) {
            smp.removeMetadataListener(smpStateObserver)
            smp.removePlayingListener(smpStateObserver)
            smp.removePausedListener(smpStateObserver)
            smp.removeStoppingListener(smpStateObserver)
            smp.removeEndedListener(smpStateObserver)
            smpStateObserver.stopped()
        }
    }
}
