/*
 * Reports an error to the AV statistics provider whenever the player enters the error state. It
 * passes the progress most recently cached from MediaProgressEvents by an inner consumer that the
 * constructor registers next to this one.
 */
package uk.co.quarator.smpan.stats;

import uk.co.quarator.eventbus.EventBus;
import uk.co.quarator.smpan.domainEvents.MediaProgressEvent;
import uk.co.quarator.smpan.playercontroller.fsm.states.StateError;
import uk.co.quarator.smpan.playercontroller.media.MediaProgress;
import uk.co.quarator.smpan.stats.av.AVStatisticsProvider;

public class TrackError implements EventBus.Consumer<StateError> {
    private final AVStatisticsProvider avStatisticsProvider;
    private final EventBus.Consumer<MediaProgressEvent> progressConsumer;
    /**
     * Written only by progressConsumer and read by invoke. It is null if no progress arrived
     * before the error, and EchoAVStatisticsProvider then reports position 0.
     */
    private MediaProgress mediaProgress;

    public TrackError(final AVStatisticsProvider avStatisticsProvider, EventBus eventBus) {
        this.avStatisticsProvider = avStatisticsProvider;
        eventBus.register(StateError.class, this);
        // An anonymous consumer, because the class already implements Consumer for StateError and
        // cannot implement it again for MediaProgressEvent.
        progressConsumer = new EventBus.Consumer<MediaProgressEvent>() {
            @Override
            public void invoke(MediaProgressEvent event) {
                mediaProgress = event.mediaProgress;
            }
        };
        eventBus.register(MediaProgressEvent.class, progressConsumer);
    }

    @Override
    public void invoke(StateError stateError) {
        avStatisticsProvider.trackError(mediaProgress);
    }
}
