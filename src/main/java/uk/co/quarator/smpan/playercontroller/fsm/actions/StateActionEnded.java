/*
 * Moves the state machine to the ended state, handing that state the controller's decoder as well
 * as the event bus.
 */
package uk.co.quarator.smpan.playercontroller.fsm.actions;

import uk.co.quarator.eventbus.EventBus;
import uk.co.quarator.smpan.playercontroller.PlayerController;
import uk.co.quarator.smpan.playercontroller.fsm.StateAction;
import uk.co.quarator.smpan.playercontroller.fsm.states.StateEnded;

/**
 * The decoder reached the end of the media.
 */
public final class StateActionEnded implements StateAction<Void> {

    private final PlayerController playerController;
    private final EventBus eventBus;

    public StateActionEnded(PlayerController playerController, EventBus eventBus) {
        this.playerController = playerController;
        this.eventBus = eventBus;
    }

    @Override
    public void execute(Void argument) {
        // getDecoder() is read when the action runs, so the ended state gets whichever decoder is
        // current at that moment.
        playerController.fsm.transitionTo(new StateEnded(playerController, playerController.getDecoder(), eventBus));
    }
}
