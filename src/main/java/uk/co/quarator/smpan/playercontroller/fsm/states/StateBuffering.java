/*
 * Represents the player while the decoder is buffering, and exposes that state on the event bus.
 * The constructor installs an action in each of the nine event slots of playerController.fsm, so
 * building the object alone changes how the FSM reacts, even before any transition.
 * registerProducers and unregisterProducers pair up around the class key StateBuffering, and
 * produce hands the state itself to the consumer. Progress is read live from the controller's
 * current decoder.
 */
package uk.co.quarator.smpan.playercontroller.fsm.states;

import uk.co.quarator.eventbus.EventBus;
import uk.co.quarator.smpan.playercontroller.PlayerController;
import uk.co.quarator.smpan.playercontroller.fsm.FSM;
import uk.co.quarator.smpan.playercontroller.fsm.State;
import uk.co.quarator.smpan.playercontroller.fsm.actions.StateActionEnded;
import uk.co.quarator.smpan.playercontroller.fsm.actions.StateActionError;
import uk.co.quarator.smpan.playercontroller.fsm.actions.StateActionLoadingAnotherPieceOfContent;
import uk.co.quarator.smpan.playercontroller.fsm.actions.StateActionNoOp;
import uk.co.quarator.smpan.playercontroller.fsm.actions.StateActionPause;
import uk.co.quarator.smpan.playercontroller.fsm.actions.StateActionPlay;
import uk.co.quarator.smpan.playercontroller.fsm.actions.StateActionSeek;
import uk.co.quarator.smpan.playercontroller.fsm.actions.StateActionStop;
import uk.co.quarator.smpan.playercontroller.media.MediaProgress;

public final class StateBuffering extends State implements EventBus.ProducerFor<StateBuffering> {

    private final EventBus eventBus;
    private PlayerController playerController;

    public StateBuffering(PlayerController playerController, EventBus eventBus) {

        this.playerController = playerController;
        this.eventBus = eventBus;
        // The FSM is a field of the controller that every state shares, so each state constructor
        // replaces the actions set by the state built before it.
        FSM fsm = playerController.fsm;
        fsm.setDecoderErrorAction(new StateActionError(playerController, eventBus));
        fsm.setSeekAction(new StateActionSeek(this.eventBus, playerController));
        fsm.setDecoderEndedAction(new StateActionEnded(playerController, eventBus));
        fsm.setStopAction(new StateActionStop(playerController, eventBus));
        fsm.setDecoderPlayingAction(new StateActionPlay(playerController, eventBus));
        // Another buffering report, or a play request while already buffering, gets
        // StateActionNoOp; only a decoder-playing report moves on, via StateActionPlay.
        fsm.setDecoderBufferingAction(new StateActionNoOp());
        fsm.setPlayAction(new StateActionNoOp());
        fsm.setPauseAction(new StateActionPause(playerController, eventBus));
        fsm.setLoadAction(new StateActionLoadingAnotherPieceOfContent(playerController, eventBus));
    }

    @Override
    public final void produce(EventBus.Consumer<StateBuffering> consumer) {
        consumer.invoke(this);
    }

    @Override
    public final void registerProducers() {

        eventBus.registerProducer(StateBuffering.class, this);
    }

    @Override
    public final void unregisterProducers() {

        eventBus.unregisterProducer(StateBuffering.class);
    }

    @Override
    public final MediaProgress getMediaProgress() {
        // Reads the decoder on every call instead of caching a value, so the result follows
        // playback; getDecoder() must return a decoder here, since it is dereferenced directly.
        return playerController.getDecoder().getProgress();
    }

    @Override
    public String toString() {
        return "Buffering";
    }
}
