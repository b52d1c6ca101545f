/*
 * Represents playback that has reached its end. Entering the state stops the decoder passed to the
 * constructor. The constructor configures the shared FSM so that only stop and load get real
 * actions, while the other seven slots get StateActionNoOp. The state is offered on the event bus
 * under the StateEnded class key between registerProducers and unregisterProducers.
 */
package uk.co.quarator.smpan.playercontroller.fsm.states;

import uk.co.quarator.eventbus.EventBus;
import uk.co.quarator.smpan.playback.abstraction.Decoder;
import uk.co.quarator.smpan.playercontroller.PlayerController;
import uk.co.quarator.smpan.playercontroller.fsm.FSM;
import uk.co.quarator.smpan.playercontroller.fsm.State;
import uk.co.quarator.smpan.playercontroller.fsm.actions.StateActionLoading;
import uk.co.quarator.smpan.playercontroller.fsm.actions.StateActionNoOp;
import uk.co.quarator.smpan.playercontroller.fsm.actions.StateActionStop;

public final class StateEnded extends State implements EventBus.ProducerFor<StateEnded> {

    private final PlayerController playerController;
    private final EventBus eventBus;
    /**
     * Held apart from the controller's getDecoder(), so onEnter stops whichever decoder was handed
     * to the constructor.
     */
    private Decoder decoder;

    public StateEnded(PlayerController controller, Decoder decoder, EventBus bus) {
        playerController = controller;
        eventBus = bus;
        this.decoder = decoder;
        getFsm().setDecoderErrorAction(new StateActionNoOp());
        getFsm().setSeekAction(new StateActionNoOp());
        getFsm().setDecoderEndedAction(new StateActionNoOp());
        getFsm().setStopAction(new StateActionStop(playerController, eventBus));
        getFsm().setDecoderPlayingAction(new StateActionNoOp());
        getFsm().setDecoderBufferingAction(new StateActionNoOp());
        getFsm().setPlayAction(new StateActionNoOp());
        getFsm().setPauseAction(new StateActionNoOp());
        // A load from here uses StateActionLoading, not StateActionLoadingAnotherPieceOfContent,
        // which the playing, paused and buffering states install.
        getFsm().setLoadAction(new StateActionLoading(playerController, eventBus));
    }

    public FSM getFsm() {
        return this.playerController.fsm;
    }

    @Override
    public final void onEnter() {
        decoder.stop();
    }

    @Override
    public final void unregisterProducers() {
        eventBus.unregisterProducer(StateEnded.class);
    }

    @Override
    public final void registerProducers() {
        eventBus.registerProducer(StateEnded.class, this);
    }

    @Override
    public final void produce(EventBus.Consumer<StateEnded> consumer) {
        consumer.invoke(this);
    }

    @Override
    public String toString() {
        return "Ended";
    }
}
