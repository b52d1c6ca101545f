/*
 * Delegates straight to the state machine's stop(). It makes no decoder call, announces nothing
 * and makes no transition of its own.
 */
package uk.co.quarator.smpan.playercontroller.fsm.actions;

import uk.co.quarator.smpan.playercontroller.PlayerController;
import uk.co.quarator.smpan.playercontroller.fsm.StateAction;

/**
 * Handles the event as a stop command.
 */
public final class StateActionPerformStop implements StateAction<Void> {

    private final PlayerController playerController;

    public StateActionPerformStop(PlayerController playerController) {
        this.playerController = playerController;
    }

    @Override
    public void execute(Void argument) {
        playerController.fsm.stop();
    }
}
