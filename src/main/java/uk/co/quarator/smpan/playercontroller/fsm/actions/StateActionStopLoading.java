/*
 * Stop variant for the preparing phase. It adds one step in front of what the plain stop action
 * does: it cancels the decoder, then announces and transitions exactly as the plain action does.
 */
package uk.co.quarator.smpan.playercontroller.fsm.actions;

import uk.co.quarator.eventbus.EventBus;
import uk.co.quarator.smpan.domainEvents.StopInvokedEvent;
import uk.co.quarator.smpan.playercontroller.PlayerController;
import uk.co.quarator.smpan.playercontroller.fsm.StateAction;
import uk.co.quarator.smpan.playercontroller.fsm.states.StateStopping;

/**
 * Stops while preparing: a pending preparation is cancelled, then the decoder is stopped and released.
 */
public final class StateActionStopLoading implements StateAction<Void> {

    private final PlayerController playerController;
    private final EventBus eventBus;

    public StateActionStopLoading(PlayerController playerController, EventBus eventBus) {
        this.playerController = playerController;
        this.eventBus = eventBus;
    }

    @Override
    public void execute(Void argument) {
        // Cancel is called first, while getDecoder() still returns the decoder being prepared,
        // ahead of both the StopInvokedEvent and the move to stopping.
        playerController.getDecoder().cancel();
        eventBus.announce(new StopInvokedEvent());
        playerController.fsm.transitionTo(new StateStopping(playerController, eventBus));
    }
}
