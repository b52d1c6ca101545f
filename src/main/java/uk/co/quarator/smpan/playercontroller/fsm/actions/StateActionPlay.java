/*
 * Moves the state machine to playing with no decoder call and no announced event. The
 * pause-to-play action, by contrast, calls play() first.
 */
package uk.co.quarator.smpan.playercontroller.fsm.actions;

import uk.co.quarator.eventbus.EventBus;
import uk.co.quarator.smpan.playercontroller.PlayerController;
import uk.co.quarator.smpan.playercontroller.fsm.StateAction;
import uk.co.quarator.smpan.playercontroller.fsm.states.StatePlaying;

/**
 * The decoder has buffered enough and plays again.
 */
public final class StateActionPlay implements StateAction<Void> {

    private final PlayerController playerController;
    private final EventBus eventBus;

    public StateActionPlay(PlayerController playerController, EventBus eventBus) {
        this.playerController = playerController;
        this.eventBus = eventBus;
    }

    @Override
    public void execute(Void argument) {
        // A new StatePlaying is built on every run; no state object is reused.
        playerController.fsm.transitionTo(new StatePlaying(playerController, eventBus));
    }
}
