package uk.co.quarator.smpan.playercontroller.fsm.actions;

import uk.co.quarator.eventbus.EventBus;
import uk.co.quarator.smpan.playercontroller.PlaybackError;
import uk.co.quarator.smpan.playercontroller.PlayerController;
import uk.co.quarator.smpan.playercontroller.fsm.StateAction;
import uk.co.quarator.smpan.playercontroller.fsm.states.StateError;

/**
 * The decoder failed: the player moves to the error state, and the error is announced so that
 * another connection can be tried.
 */
public final class StateActionError implements StateAction<PlaybackError> {

    private final PlayerController playerController;
    private final EventBus eventBus;

    public StateActionError(PlayerController playerController, EventBus eventBus) {
        this.playerController = playerController;
        this.eventBus = eventBus;
    }

    @Override
    public void execute(PlaybackError error) {
        playerController.fsm.transitionTo(new StateError(playerController, eventBus));
        eventBus.announce(error);
    }
}
