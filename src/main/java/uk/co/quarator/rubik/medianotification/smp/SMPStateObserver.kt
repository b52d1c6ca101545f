package uk.co.quarator.rubik.medianotification.smp

import javax.inject.Inject
import uk.co.quarator.rubik.medianotification.service.MediaNotificationServiceController
import uk.co.quarator.rubik.plugin.util.ImageTransformer
import uk.co.quarator.smpan.SMPObservable
import uk.co.quarator.smpan.media.model.MediaMetadata

/**
 * Shows in the media notification the audio the app's player plays: with a pause button from when
 * it plays, with a play button while it is paused after playing; the notification goes when the
 * player stops or the audio ends. Video gets no notification.
 */
class SMPStateObserver @Inject constructor(
    private val controller: MediaNotificationServiceController,
    imageTransformer: ImageTransformer,
) : SMPObservable.MetadataListener,
    SMPObservable.PlayerState.Playing,
    SMPObservable.PlayerState.Paused,
    SMPObservable.PlayerState.Stopped,
    SMPObservable.PlayerState.Ended {

    private var metadata: MediaMetadata? = null

    override fun metadataUpdated(mediaMetadata: MediaMetadata) {
        metadata = mediaMetadata
    }

    override fun playing() {
        metadata?.takeIf { it.mediaAvType == MediaMetadata.MediaAvType.AUDIO }?.let { controller.show(it.title, it.subtitle, true) }
    }

    override fun leavingPlaying() {
    }

    override fun paused() {
        metadata?.takeIf { controller.isShowing }?.let { controller.show(it.title, it.subtitle, false) }
    }

    override fun stopped() {
        controller.hide()
    }

    override fun ended() {
        controller.hide()
    }
}
