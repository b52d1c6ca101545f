/*
 * Carries the media's current progress as a domain event, set once when the event is built.
 */
package uk.co.quarator.smpan.domainEvents;

import uk.co.quarator.smpan.playercontroller.media.MediaProgress;

public final class MediaProgressEvent {

    public final MediaProgress mediaProgress;

    public MediaProgressEvent(MediaProgress mediaProgress) {
        this.mediaProgress = mediaProgress;
    }
}
