/*
 * Resumes playback by telling the current decoder to play and then switching the state machine to
 * playing, mirroring the pause action.
 */
package uk.co.quarator.smpan.playercontroller.fsm.actions;

import uk.co.quarator.eventbus.EventBus;
import uk.co.quarator.smpan.playercontroller.PlayerController;
import uk.co.quarator.smpan.playercontroller.fsm.StateAction;
import uk.co.quarator.smpan.playercontroller.fsm.states.StatePlaying;

/**
 * Resumes the decoder from pause.
 */
public final class StateActionPauseToPlay implements StateAction<Void> {

    private final PlayerController playerController;
    private final EventBus eventBus;

    public StateActionPauseToPlay(PlayerController playerController, EventBus eventBus) {
        this.playerController = playerController;
        this.eventBus = eventBus;
    }

    @Override
    public void execute(Void argument) {
        // Unlike the completed-preparing action, no PlaybackCommencedEvent is announced here.
        // Among these actions, that event comes only from the start after preparing.
        playerController.getDecoder().play();
        playerController.fsm.transitionTo(new StatePlaying(playerController, eventBus));
    }
}
