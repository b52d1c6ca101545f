package uk.co.quarator.smpan.playercontroller.fsm;

/**
 * What the current state does when an event reaches it.
 */
public interface StateAction<T> {

    void execute(T argument);
}
