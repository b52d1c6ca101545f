/*
 * Represents paused playback and keeps listeners informed of the position by announcing a
 * MediaProgressEvent on a timer. onEnter schedules progressRunnable on the controller's
 * periodicExecutor every progressInterval, and onExit cancels that same runnable, so the two must
 * bracket the time spent in this state. Play resumes through StateActionPauseToPlay, while ended,
 * playing and buffering reports and a repeated pause get StateActionNoOp. The state itself is
 * offered on the bus under StatePaused.class.
 */
package uk.co.quarator.smpan.playercontroller.fsm.states;

import uk.co.quarator.eventbus.EventBus;
import uk.co.quarator.smpan.domainEvents.MediaProgressEvent;
import uk.co.quarator.smpan.playercontroller.PlayerController;
import uk.co.quarator.smpan.playercontroller.fsm.FSM;
import uk.co.quarator.smpan.playercontroller.fsm.State;
import uk.co.quarator.smpan.playercontroller.fsm.actions.StateActionError;
import uk.co.quarator.smpan.playercontroller.fsm.actions.StateActionLoadingAnotherPieceOfContent;
import uk.co.quarator.smpan.playercontroller.fsm.actions.StateActionNoOp;
import uk.co.quarator.smpan.playercontroller.fsm.actions.StateActionPauseToPlay;
import uk.co.quarator.smpan.playercontroller.fsm.actions.StateActionSeek;
import uk.co.quarator.smpan.playercontroller.fsm.actions.StateActionStop;
import uk.co.quarator.smpan.playercontroller.media.MediaProgress;

public final class StatePaused extends State implements EventBus.ProducerFor<StatePaused> {
    private final PlayerController playerController;
    private final EventBus eventBus;

    public StatePaused(PlayerController playerController, EventBus smpEventBus) {
        this.playerController = playerController;
        this.eventBus = smpEventBus;
        getFsm().setDecoderErrorAction(new StateActionError(playerController, smpEventBus));
        getFsm().setSeekAction(new StateActionSeek(eventBus, playerController));
        getFsm().setDecoderEndedAction(new StateActionNoOp());
        getFsm().setStopAction(new StateActionStop(playerController, smpEventBus));
        getFsm().setDecoderPlayingAction(new StateActionNoOp());
        getFsm().setDecoderBufferingAction(new StateActionNoOp());
        getFsm().setPlayAction(new StateActionPauseToPlay(playerController, smpEventBus));
        getFsm().setPauseAction(new StateActionNoOp());
        getFsm().setLoadAction(new StateActionLoadingAnotherPieceOfContent(playerController, eventBus));
    }

    @Override
    public void onEnter() {
        playerController.periodicExecutor.schedule(progressRunnable, playerController.progressInterval);
    }

    @Override
     public void onExit() {
        // Uses the single progressRunnable field instance that onEnter scheduled, so the cancel
        // names exactly that task.
        playerController.periodicExecutor.cancel(progressRunnable);
    }

    @Override
    public final MediaProgress getMediaProgress() {
        return this.playerController.getDecoder().getProgress();
    }

    @Override
    public final void produce(EventBus.Consumer<StatePaused> consumer) {
        consumer.invoke(this);
    }

    @Override
    public final void unregisterProducers() {

        eventBus.unregisterProducer(StatePaused.class);
    }

    @Override
    public final void registerProducers() {
        eventBus.registerProducer(StatePaused.class, this);
    }

    /**
     * Declared below the constructor, but as a field initializer it is assigned before the
     * constructor body runs, so it is set by the time onEnter uses it.
     */
    private final Runnable progressRunnable = new Runnable() {
        @Override
        public void run() {
            publishProgress();
        }
    };

    private void publishProgress() {
        // Each tick reads fresh progress from the decoder, so the event carries the position at
        // the time it is announced.
        MediaProgressEvent mediaProgressEvent = new MediaProgressEvent(getMediaProgress());
        eventBus.announce(mediaProgressEvent);
    }

    public FSM getFsm() {
        return this.playerController.fsm;
    }

    @Override
    public final String toString() {
        return "Paused";
    }

}
