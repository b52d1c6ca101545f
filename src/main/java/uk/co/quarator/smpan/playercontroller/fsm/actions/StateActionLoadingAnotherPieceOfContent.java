/*
 * Handles a load that arrives while other media is active. The order of its two steps matters: the
 * old decoder is stopped first, then the machine is switched.
 */
package uk.co.quarator.smpan.playercontroller.fsm.actions;

import uk.co.quarator.eventbus.EventBus;
import uk.co.quarator.smpan.playercontroller.PlayerController;
import uk.co.quarator.smpan.playercontroller.fsm.StateAction;
import uk.co.quarator.smpan.playercontroller.fsm.states.StatePreparing;

/**
 * Stops what is playing, then prepares the newly loaded media.
 */
public final class StateActionLoadingAnotherPieceOfContent implements StateAction<Void> {

    private final PlayerController playerController;
    private final EventBus eventBus;

    public StateActionLoadingAnotherPieceOfContent(PlayerController playerController, EventBus eventBus) {
        this.playerController = playerController;
        this.eventBus = eventBus;
    }

    @Override
    public void execute(Void argument) {
        // Stop is called while getDecoder() still returns the decoder that is active now, ahead of
        // the transition that begins preparing the new media.
        playerController.getDecoder().stop();
        playerController.fsm.transitionTo(new StatePreparing(playerController, eventBus));
    }
}
