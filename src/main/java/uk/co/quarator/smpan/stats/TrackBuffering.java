/*
 * Sends a buffering event to the AV statistics provider each time the player enters the buffering
 * state. Two consumers share the mediaProgress field: the inner one caches the progress from each
 * MediaProgressEvent, and invoke reads that cache when StateBuffering arrives. Both register in
 * the constructor.
 */
package uk.co.quarator.smpan.stats;

import uk.co.quarator.eventbus.EventBus;
import uk.co.quarator.smpan.domainEvents.MediaProgressEvent;
import uk.co.quarator.smpan.playercontroller.fsm.states.StateBuffering;
import uk.co.quarator.smpan.playercontroller.media.MediaProgress;
import uk.co.quarator.smpan.stats.av.AVStatisticsProvider;

public class TrackBuffering implements EventBus.Consumer<StateBuffering> {

    private final AVStatisticsProvider avStatisticsProvider;
    private final EventBus.Consumer<MediaProgressEvent> progressConsumer;
    /**
     * Stays null until the first MediaProgressEvent, so buffering before any progress passes null,
     * which EchoAVStatisticsProvider reports as position 0.
     */
    private MediaProgress mediaProgress;

    public TrackBuffering(final AVStatisticsProvider avStatisticsProvider, EventBus eventBus) {
        this.avStatisticsProvider = avStatisticsProvider;
        eventBus.register(StateBuffering.class, this);
        // A separate consumer object is needed because Java does not let this class implement
        // EventBus.Consumer a second time with another event type.
        progressConsumer = new EventBus.Consumer<MediaProgressEvent>() {
            @Override
            public void invoke(MediaProgressEvent event) {
                mediaProgress = event.mediaProgress;
            }
        };
        eventBus.register(MediaProgressEvent.class, progressConsumer);
    }

    @Override
    public void invoke(StateBuffering stateBuffering) {
        avStatisticsProvider.trackBuffering(mediaProgress);
    }
}
