/*
 * Runs when preparation finishes and branches on the controller's shared autoplay flag, which
 * another action can set while preparing. With the flag set it switches to playing, then starts
 * the decoder, then announces that playback commenced. Otherwise it switches to paused and leaves
 * the decoder untouched.
 */
package uk.co.quarator.smpan.playercontroller.fsm.actions;

import uk.co.quarator.eventbus.EventBus;
import uk.co.quarator.smpan.playercontroller.PlaybackCommencedEvent;
import uk.co.quarator.smpan.playercontroller.PlayerController;
import uk.co.quarator.smpan.playercontroller.fsm.StateAction;
import uk.co.quarator.smpan.playercontroller.fsm.states.StatePaused;
import uk.co.quarator.smpan.playercontroller.fsm.states.StatePlaying;

/**
 * The decoder is ready: playback starts if autoplay is on (or play was pressed while preparing),
 * otherwise the player waits paused.
 */
public final class StateActionCompletedPreparing implements StateAction<Void> {

    private final PlayerController playerController;
    private final EventBus eventBus;

    public StateActionCompletedPreparing(PlayerController playerController, EventBus eventBus) {
        this.playerController = playerController;
        this.eventBus = eventBus;
    }

    @Override
    public void execute(Void argument) {
        if (playerController.autoplay) {
            // The new state is entered before the decoder is told to play, so the event goes out
            // only once the machine is already in playing.
            playerController.fsm.transitionTo(new StatePlaying(playerController, eventBus));
            playerController.getDecoder().play();
            eventBus.announce(new PlaybackCommencedEvent());
        } else {
            // No decoder call is made on this branch, so the decoder stays as preparation left it.
            playerController.fsm.transitionTo(new StatePaused(playerController, eventBus));
        }
    }
}
