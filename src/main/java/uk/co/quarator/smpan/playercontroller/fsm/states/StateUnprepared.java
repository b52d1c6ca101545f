/*
 * Represents a player with no content loaded, the state that StateStopping moves to. The
 * constructor gives StateActionLoading to the load slot and StateActionNoOp to the other eight, so
 * a load request is the only one with its own action here. The state is offered on the bus under
 * StateUnprepared.class between registerProducers and unregisterProducers, and produce passes the
 * state itself to the consumer.
 */
package uk.co.quarator.smpan.playercontroller.fsm.states;

import uk.co.quarator.eventbus.EventBus;
import uk.co.quarator.smpan.playercontroller.PlayerController;
import uk.co.quarator.smpan.playercontroller.fsm.FSM;
import uk.co.quarator.smpan.playercontroller.fsm.State;
import uk.co.quarator.smpan.playercontroller.fsm.actions.StateActionLoading;
import uk.co.quarator.smpan.playercontroller.fsm.actions.StateActionNoOp;
import uk.co.quarator.smpan.playercontroller.media.MediaPosition;

public final class StateUnprepared extends State implements EventBus.ProducerFor<StateUnprepared> {
    private MediaPosition position = MediaPosition.fromMilliseconds(0L);
    private final EventBus eventBus;
    private PlayerController playerController;

    public StateUnprepared(PlayerController playerController, EventBus eventBus) {
        this.playerController = playerController;
        this.eventBus = eventBus;
        getFsm().setDecoderErrorAction(new StateActionNoOp());
        getFsm().setSeekAction(new StateActionNoOp());
        getFsm().setDecoderEndedAction(new StateActionNoOp());
        getFsm().setStopAction(new StateActionNoOp());
        getFsm().setDecoderPlayingAction(new StateActionNoOp());
        getFsm().setDecoderBufferingAction(new StateActionNoOp());
        getFsm().setPlayAction(new StateActionNoOp());
        getFsm().setPauseAction(new StateActionNoOp());
        // Replaces whatever error, seek, stop, play and pause actions an earlier state installed,
        // so those events now reach StateActionNoOp.
        getFsm().setLoadAction(new StateActionLoading(playerController, eventBus));
    }

    public FSM getFsm() {
        return this.playerController.fsm;
    }

    @Override
    public void unregisterProducers() {

        eventBus.unregisterProducer(StateUnprepared.class);
    }

    @Override
    public void registerProducers() {

        eventBus.registerProducer(StateUnprepared.class, this);
    }

    @Override
    public void produce(EventBus.Consumer<StateUnprepared> consumer) {
        consumer.invoke(this);
    }

    @Override
    public final String toString() {
        return "Unprepared";
    }
}
