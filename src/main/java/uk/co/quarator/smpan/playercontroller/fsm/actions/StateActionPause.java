/*
 * Pauses the current decoder and then switches the machine to paused. The pause-to-play action
 * reverses both steps in the opposite order.
 */
package uk.co.quarator.smpan.playercontroller.fsm.actions;

import uk.co.quarator.eventbus.EventBus;
import uk.co.quarator.smpan.playercontroller.PlayerController;
import uk.co.quarator.smpan.playercontroller.fsm.StateAction;
import uk.co.quarator.smpan.playercontroller.fsm.states.StatePaused;

/**
 * Pauses the decoder.
 */
public final class StateActionPause implements StateAction<Void> {

    private final PlayerController playerController;
    private final EventBus eventBus;

    public StateActionPause(PlayerController playerController, EventBus eventBus) {
        this.playerController = playerController;
        this.eventBus = eventBus;
    }

    @Override
    public void execute(Void argument) {
        // The decoder is paused first, so the paused state is entered only after the pause call
        // has returned.
        playerController.getDecoder().pause();
        playerController.fsm.transitionTo(new StatePaused(playerController, eventBus));
    }
}
