/*
 * Announces a seek as a domain event, carrying the position playback left and the position it was
 * asked to move to.
 */
package uk.co.quarator.smpan.domainEvents;

import uk.co.quarator.smpan.playercontroller.media.MediaPosition;

public final class SeekEvent {

    public final MediaPosition fromPosition;
    public final MediaPosition toPosition;

    public SeekEvent(MediaPosition fromPosition, MediaPosition toPosition) {
        this.fromPosition = fromPosition;
        this.toPosition = toPosition;
    }
}
