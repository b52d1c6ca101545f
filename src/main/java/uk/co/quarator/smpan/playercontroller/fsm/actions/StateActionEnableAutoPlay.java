/*
 * Sets the controller's autoplay flag to true and does nothing else. The completed-preparing
 * action reads that flag and starts playback instead of pausing.
 */
package uk.co.quarator.smpan.playercontroller.fsm.actions;

import uk.co.quarator.smpan.playercontroller.PlayerController;
import uk.co.quarator.smpan.playercontroller.fsm.StateAction;

/**
 * Play while preparing: playback starts once the decoder is ready.
 */
public final class StateActionEnableAutoPlay implements StateAction<Void> {

    private final PlayerController playerController;

    public StateActionEnableAutoPlay(PlayerController playerController) {
        this.playerController = playerController;
    }

    @Override
    public void execute(Void argument) {
        playerController.autoplay = true;
    }
}
