package uk.co.quarator.smpan.playercontroller.fsm;

import uk.co.quarator.smpan.playercontroller.media.MediaProgress;

/**
 * One state of the player. Building a state sets the FSM's action for each event, so a state is
 * built just before the FSM moves into it.
 */
public abstract class State {

    public void onEnter() {
    }

    public void onExit() {
    }

    /**
     * Null in states that know no progress.
     */
    public MediaProgress getMediaProgress() {
        return null;
    }

    /**
     * Lets the event bus hand this state to consumers that register while it holds.
     */
    public abstract void registerProducers();

    public abstract void unregisterProducers();
}
