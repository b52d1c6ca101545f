/*
 * Holds no controller and changes no state. It only announces a TryAgainEvent and leaves the
 * reload to whatever listens for that event.
 */
package uk.co.quarator.smpan.playercontroller.fsm.actions;

import uk.co.quarator.eventbus.EventBus;
import uk.co.quarator.smpan.domainEvents.TryAgainEvent;
import uk.co.quarator.smpan.playercontroller.fsm.StateAction;

/**
 * Play after an error loads the media again.
 */
public final class StateActionPlayAgain implements StateAction<Void> {

    private final EventBus eventBus;

    public StateActionPlayAgain(EventBus eventBus) {
        this.eventBus = eventBus;
    }

    @Override
    public void execute(Void argument) {
        eventBus.announce(new TryAgainEvent());
    }
}
