/*
 * Keeps the current State and one action per command or decoder report; each public command just
 * runs the matching action. States install these actions when built, so each call reaches what the
 * most recently built state set. transitionTo exits and unregisters the old state, registers the
 * new one, tells the listener, announces it, and calls onEnter last.
 */
package uk.co.quarator.smpan.playercontroller.fsm;

import uk.co.quarator.eventbus.EventBus;
import uk.co.quarator.smpan.playercontroller.PlaybackError;
import uk.co.quarator.smpan.playercontroller.media.MediaPosition;

/**
 * The player's state machine. Each command and decoder report runs the action the current state
 * set for it; entering a state announces it on the event bus.
 */
public final class FSM {

    /**
     * Told of every move from one state to the next.
     */
    public interface TransitionListener {
        void transition(State from, State to);
    }

    private final EventBus eventBus;
    private final TransitionListener transitionListener;
    /**
     * Null until the first transitionTo, so the listener's first from-state is null.
     */
    private State currentState;

    /**
     * A state that sets no action for an event leaves the previous one in place. An action that
     * was never set makes its command throw NullPointerException.
     */
    private StateAction<? super PlaybackError> decoderErrorAction;
    private StateAction<? super MediaPosition> seekAction;
    private StateAction<? super Void> decoderEndedAction;
    private StateAction<? super Void> stopAction;
    private StateAction<? super Void> decoderPlayingAction;
    private StateAction<? super Void> decoderBufferingAction;
    private StateAction<? super Void> playAction;
    private StateAction<? super Void> pauseAction;
    private StateAction<? super Void> loadAction;

    public FSM(EventBus eventBus, TransitionListener transitionListener) {
        this.eventBus = eventBus;
        this.transitionListener = transitionListener;
    }

    public void transitionTo(State state) {
        State previous = currentState;
        if (previous != null) {
            // onExit runs while the old state is still current and its producers are still
            // registered.
            previous.onExit();
            previous.unregisterProducers();
        }
        // Switched before the new state is announced, so consumers of the announcement see it from
        // getCurrentState.
        currentState = state;
        state.registerProducers();
        transitionListener.transition(previous, state);
        eventBus.announce(state);
        // Entering runs last, after the listener and the bus have already seen the new state.
        state.onEnter();
    }

    public State getCurrentState() {
        return currentState;
    }

    public void setDecoderErrorAction(StateAction<? super PlaybackError> action) {
        decoderErrorAction = action;
    }

    public void setSeekAction(StateAction<? super MediaPosition> action) {
        seekAction = action;
    }

    public void setDecoderEndedAction(StateAction<? super Void> action) {
        decoderEndedAction = action;
    }

    public void setStopAction(StateAction<? super Void> action) {
        stopAction = action;
    }

    public void setDecoderPlayingAction(StateAction<? super Void> action) {
        decoderPlayingAction = action;
    }

    public void setDecoderBufferingAction(StateAction<? super Void> action) {
        decoderBufferingAction = action;
    }

    public void setPlayAction(StateAction<? super Void> action) {
        playAction = action;
    }

    public void setPauseAction(StateAction<? super Void> action) {
        pauseAction = action;
    }

    public void setLoadAction(StateAction<? super Void> action) {
        loadAction = action;
    }

    /**
     * Only seekTo and decoderError pass an argument; the other commands pass null.
     */
    public void load() {
        loadAction.execute(null);
    }

    public void play() {
        playAction.execute(null);
    }

    public void pause() {
        pauseAction.execute(null);
    }

    public void stop() {
        stopAction.execute(null);
    }

    public void seekTo(MediaPosition position) {
        seekAction.execute(position);
    }

    public void decoderPlaying() {
        decoderPlayingAction.execute(null);
    }

    public void decoderBuffering() {
        decoderBufferingAction.execute(null);
    }

    public void decoderEnded() {
        decoderEndedAction.execute(null);
    }

    public void decoderError(PlaybackError error) {
        // Reached from PlayerController's decoder listener with the decoder's PlaybackError.
        decoderErrorAction.execute(error);
    }
}
