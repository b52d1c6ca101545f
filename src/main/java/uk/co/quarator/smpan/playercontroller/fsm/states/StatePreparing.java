/*
 * Represents the decoder being set up for new content. Building this state is not passive: the
 * constructor releases any current decoder and prepares a new one through the controller before it
 * installs the FSM actions. A decoder-playing report moves on through
 * StateActionCompletedPreparing. Play goes to StateActionEnableAutoPlay, pause to
 * StateActionPerformStop and stop to StateActionStopLoading, so user requests made during
 * preparation take different actions than in the playing or paused states. The state is offered on
 * the bus under StatePreparing.class, and its progress is read from the controller's decoder.
 */
package uk.co.quarator.smpan.playercontroller.fsm.states;

import uk.co.quarator.eventbus.EventBus;
import uk.co.quarator.smpan.playercontroller.PlayerController;
import uk.co.quarator.smpan.playercontroller.fsm.FSM;
import uk.co.quarator.smpan.playercontroller.fsm.State;
import uk.co.quarator.smpan.playercontroller.fsm.actions.StateActionCompletedPreparing;
import uk.co.quarator.smpan.playercontroller.fsm.actions.StateActionEnableAutoPlay;
import uk.co.quarator.smpan.playercontroller.fsm.actions.StateActionEnded;
import uk.co.quarator.smpan.playercontroller.fsm.actions.StateActionError;
import uk.co.quarator.smpan.playercontroller.fsm.actions.StateActionLoading;
import uk.co.quarator.smpan.playercontroller.fsm.actions.StateActionNoOp;
import uk.co.quarator.smpan.playercontroller.fsm.actions.StateActionPerformStop;
import uk.co.quarator.smpan.playercontroller.fsm.actions.StateActionSeek;
import uk.co.quarator.smpan.playercontroller.fsm.actions.StateActionStopLoading;
import uk.co.quarator.smpan.playercontroller.media.MediaProgress;

public final class StatePreparing extends State implements EventBus.ProducerFor<StatePreparing> {

    private PlayerController playerController;
    private final EventBus eventBus;

    public StatePreparing(PlayerController playerController, EventBus eventBus) {

        this.playerController = playerController;
        this.eventBus = eventBus;

        // Release comes before prepare, so the old decoder is dropped before the new one is set
        // up; constructing this state therefore tears down whatever decoder the controller held.
        playerController.releaseDecoder();
        playerController.prepareDecoder();

        getFsm().setDecoderErrorAction(new StateActionError(playerController, eventBus));
        getFsm().setSeekAction(new StateActionSeek(this.eventBus, playerController));
        getFsm().setDecoderEndedAction(new StateActionEnded(playerController, this.eventBus));
        getFsm().setStopAction(new StateActionStopLoading(playerController, eventBus));
        getFsm().setDecoderPlayingAction(new StateActionCompletedPreparing(playerController, eventBus));
        getFsm().setDecoderBufferingAction(new StateActionNoOp());
        getFsm().setPlayAction(new StateActionEnableAutoPlay(playerController));
        getFsm().setPauseAction(new StateActionPerformStop(playerController));
        getFsm().setLoadAction(new StateActionLoading(playerController, eventBus));

    }

    @Override
    public final void produce(EventBus.Consumer<StatePreparing> consumer) {
        consumer.invoke(this);
    }

    @Override
    public final void registerProducers() {

        eventBus.registerProducer(StatePreparing.class, this);
    }

    @Override
    public final void unregisterProducers() {

        eventBus.unregisterProducer(StatePreparing.class);
    }

    @Override
    public final MediaProgress getMediaProgress() {
        return playerController.getDecoder().getProgress();
    }

    @Override
    public String toString() {
        return "preparing";
    }

    public FSM getFsm() {
        return this.playerController.fsm;
    }
}
