package uk.co.quarator.smpan.playercontroller.fsm.actions;

import uk.co.quarator.smpan.playercontroller.fsm.StateAction;

/**
 * The event is ignored in this state.
 */
public final class StateActionNoOp implements StateAction<Object> {

    @Override
    public void execute(Object argument) {
    }
}
