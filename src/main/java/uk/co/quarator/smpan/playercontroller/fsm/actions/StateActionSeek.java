/*
 * Seeks the current decoder and reports the move in two announcements. The decoder is read before
 * the seek for the starting point and again after it for the progress.
 */
package uk.co.quarator.smpan.playercontroller.fsm.actions;

import uk.co.quarator.eventbus.EventBus;
import uk.co.quarator.smpan.domainEvents.MediaProgressEvent;
import uk.co.quarator.smpan.domainEvents.SeekEvent;
import uk.co.quarator.smpan.playback.abstraction.Decoder;
import uk.co.quarator.smpan.playercontroller.PlayerController;
import uk.co.quarator.smpan.playercontroller.fsm.StateAction;
import uk.co.quarator.smpan.playercontroller.media.MediaPosition;

/**
 * Moves the play head, and announces the move and the new progress at once.
 */
public final class StateActionSeek implements StateAction<MediaPosition> {

    private final EventBus eventBus;
    private final PlayerController playerController;

    public StateActionSeek(EventBus eventBus, PlayerController playerController) {
        this.eventBus = eventBus;
        this.playerController = playerController;
    }

    @Override
    public void execute(MediaPosition position) {
        Decoder decoder = playerController.getDecoder();
        // Captured before seekTo, so the SeekEvent holds where the play head was; for example, a
        // seek from 30000ms to 90000ms yields SeekEvent(30000ms, 90000ms).
        MediaPosition from = decoder.getProgress().getPosition();
        decoder.seekTo(position.toMilliseconds());
        eventBus.announce(new SeekEvent(from, position));
        // getProgress() is called again instead of reusing the earlier read, so this event carries
        // what the decoder reports after seekTo.
        eventBus.announce(new MediaProgressEvent(decoder.getProgress()));
    }
}
