/*
 * When the decoder reports buffering, moves the state machine into a newly built StateBuffering on
 * the same controller and bus.
 */
package uk.co.quarator.smpan.playercontroller.fsm.actions;

import uk.co.quarator.eventbus.EventBus;
import uk.co.quarator.smpan.playercontroller.PlayerController;
import uk.co.quarator.smpan.playercontroller.fsm.StateAction;
import uk.co.quarator.smpan.playercontroller.fsm.states.StateBuffering;

/**
 * The decoder ran out of media and is buffering.
 */
public final class StateActionBuffering implements StateAction<Void> {

    private final PlayerController playerController;
    private final EventBus eventBus;

    public StateActionBuffering(PlayerController playerController, EventBus eventBus) {
        this.playerController = playerController;
        this.eventBus = eventBus;
    }

    @Override
    public void execute(Void argument) {
        // A new state is built each time, because building one installs its actions on the FSM.
        playerController.fsm.transitionTo(new StateBuffering(playerController, eventBus));
    }
}
