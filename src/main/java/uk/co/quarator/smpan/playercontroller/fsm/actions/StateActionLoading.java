/*
 * Moves the state machine into preparing once media has been loaded. It makes no decoder call and
 * announces no event of its own.
 */
package uk.co.quarator.smpan.playercontroller.fsm.actions;

import uk.co.quarator.eventbus.EventBus;
import uk.co.quarator.smpan.playercontroller.PlayerController;
import uk.co.quarator.smpan.playercontroller.fsm.StateAction;
import uk.co.quarator.smpan.playercontroller.fsm.states.StatePreparing;

/**
 * Prepares the loaded media: the preparing state builds and prepares a new decoder.
 */
public final class StateActionLoading implements StateAction<Void> {

    private final PlayerController playerController;
    private final EventBus eventBus;

    public StateActionLoading(PlayerController playerController, EventBus eventBus) {
        this.playerController = playerController;
        this.eventBus = eventBus;
    }

    @Override
    public void execute(Void argument) {
        // Unlike the action for loading another piece of content, this does not stop a current
        // decoder before the transition.
        playerController.fsm.transitionTo(new StatePreparing(playerController, eventBus));
    }
}
