/*
 * Represents active playback. While in this state, a timer reads the decoder's progress, stores it
 * in a dedicated MediaProgressEvent producer and announces it on the event bus. The constructor
 * registers that producer at once, whereas registerProducers adds only the state itself.
 * unregisterProducers removes both keys and so also undoes the constructor's registration. onEnter
 * and onExit call State first, then schedule or cancel progressRunnable on the controller's
 * periodicExecutor.
 */
package uk.co.quarator.smpan.playercontroller.fsm.states;

import uk.co.quarator.eventbus.EventBus;
import uk.co.quarator.smpan.domainEvents.MediaProgressEvent;
import uk.co.quarator.smpan.playercontroller.PlayerController;
import uk.co.quarator.smpan.playercontroller.fsm.FSM;
import uk.co.quarator.smpan.playercontroller.fsm.State;
import uk.co.quarator.smpan.playercontroller.fsm.actions.StateActionBuffering;
import uk.co.quarator.smpan.playercontroller.fsm.actions.StateActionEnded;
import uk.co.quarator.smpan.playercontroller.fsm.actions.StateActionError;
import uk.co.quarator.smpan.playercontroller.fsm.actions.StateActionLoadingAnotherPieceOfContent;
import uk.co.quarator.smpan.playercontroller.fsm.actions.StateActionNoOp;
import uk.co.quarator.smpan.playercontroller.fsm.actions.StateActionPause;
import uk.co.quarator.smpan.playercontroller.fsm.actions.StateActionSeek;
import uk.co.quarator.smpan.playercontroller.fsm.actions.StateActionStop;
import uk.co.quarator.smpan.playercontroller.media.MediaProgress;

public final class StatePlaying extends State implements EventBus.ProducerFor<StatePlaying> {
    private PlayerController playerController;
    private final EventBus eventBus;
    private MediaProgressEventProducer progressProducer;

    /**
     * Keeps the latest progress snapshot so the bus can hand it to a consumer on request; until
     * the first timer tick the field is null and produce emits nothing.
     */
    static class MediaProgressEventProducer implements EventBus.ProducerFor<MediaProgressEvent> {
        private MediaProgress progress;

        @Override
        public void produce(EventBus.Consumer<MediaProgressEvent> consumer) {
            if (progress != null) {
                consumer.invoke(new MediaProgressEvent(progress));
            }
        }

        public void setProgress(MediaProgress progress) {
            this.progress = progress;
        }
    }

    public StatePlaying(PlayerController playerController, EventBus smpEventBus) {
        this.playerController = playerController;
        this.eventBus = smpEventBus;
        progressProducer = new MediaProgressEventProducer();
        // Registered at construction rather than in registerProducers, so the MediaProgressEvent
        // key is held from the moment the state is built.
        eventBus.registerProducer(MediaProgressEvent.class, progressProducer);
        getFsm().setDecoderErrorAction(new StateActionError(playerController, smpEventBus));
        getFsm().setSeekAction(new StateActionSeek(eventBus, playerController));
        getFsm().setDecoderEndedAction(new StateActionEnded(playerController, smpEventBus));
        getFsm().setStopAction(new StateActionStop(playerController, smpEventBus));
        getFsm().setDecoderPlayingAction(new StateActionNoOp());
        // Unlike the paused and preparing states, a buffering report here leads somewhere, through
        // StateActionBuffering, and an ended report goes to StateActionEnded.
        getFsm().setDecoderBufferingAction(new StateActionBuffering(playerController, smpEventBus));
        getFsm().setPlayAction(new StateActionNoOp());
        getFsm().setPauseAction(new StateActionPause(playerController, smpEventBus));
        getFsm().setLoadAction(new StateActionLoadingAnotherPieceOfContent(playerController, eventBus));
    }

    @Override
    public void onEnter() {
        super.onEnter();

        playerController.periodicExecutor.schedule(progressRunnable, playerController.progressInterval);
    }

    @Override
    public void onExit() {
        super.onExit();
        playerController.periodicExecutor.cancel(progressRunnable);
    }

    @Override
    public final MediaProgress getMediaProgress() {
        return this.playerController.getDecoder().getProgress();
    }

    @Override
    public final void produce(EventBus.Consumer<StatePlaying> consumer) {
        consumer.invoke(this);
    }

    @Override
    public final void unregisterProducers() {

        eventBus.unregisterProducer(StatePlaying.class);
        // Also removes the progress producer that the constructor registered, so the bus no longer
        // holds it after this state unregisters.
        eventBus.unregisterProducer(MediaProgressEvent.class);
    }

    @Override
    public final void registerProducers() {
        eventBus.registerProducer(StatePlaying.class, this);
    }

    private final Runnable progressRunnable = new Runnable() {
        @Override
        public void run() {
            publishProgress();
        }
    };

    /**
     * The snapshot is stored in the producer before the announcement, so the producer already
     * holds the value being announced.
     */
    private void publishProgress() {
        MediaProgress mediaProgress = getMediaProgress();
        progressProducer.setProgress(mediaProgress);

        MediaProgressEvent mediaProgressEvent = new MediaProgressEvent(mediaProgress);

        eventBus.announce(mediaProgressEvent);
    }

    public FSM getFsm() {
        return this.playerController.fsm;
    }

    @Override
    public final String toString() {
        return "Playing";
    }
}
