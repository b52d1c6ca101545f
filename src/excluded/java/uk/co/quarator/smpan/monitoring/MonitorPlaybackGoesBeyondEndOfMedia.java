/*
 * Records a "mediarunningon" failure, tagged with the most recently loaded content identifier,
 * each time the end-of-playback event is published. One consumer caches the identifier from each
 * load event. The other reads that identifier when the end event arrives.
 */
package uk.co.quarator.smpan.monitoring;

import uk.co.quarator.eventbus.EventBus;
import uk.co.quarator.smpan.media.model.MediaContentIdentifier;
import uk.co.quarator.smpan.media.resolution.PlaybackSelectionDelegate;
import uk.co.quarator.smpan.playercontroller.EndPlaybackWhenPlaybackReachEnds;

final class MonitorPlaybackGoesBeyondEndOfMedia {

    private MediaContentIdentifier contentIdentifier;
    private final EventBus.Consumer<PlaybackSelectionDelegate.LoadInvokedEvent> loadConsumer = new EventBus.Consumer<PlaybackSelectionDelegate.LoadInvokedEvent>() {
        @Override
        public void invoke(PlaybackSelectionDelegate.LoadInvokedEvent loadInvokedEvent) {
            contentIdentifier = loadInvokedEvent.getIdentifier();
        }
    };
    private final EventBus.Consumer<EndPlaybackWhenPlaybackReachEnds> endConsumer;

    MonitorPlaybackGoesBeyondEndOfMedia(final MonitoringClient monitoringClient, EventBus eventBus) {
        eventBus.register(PlaybackSelectionDelegate.LoadInvokedEvent.class, loadConsumer);

        endConsumer = new EventBus.Consumer<EndPlaybackWhenPlaybackReachEnds>() {
            @Override
            public void invoke(EndPlaybackWhenPlaybackReachEnds loadInvokedEvent) {
                // This relies on a load event having arrived first, because contentIdentifier is
                // null until then.
                monitoringClient.recordFailure("mediarunningon", 1, contentIdentifier.toString());
            }
        };
        eventBus.register(EndPlaybackWhenPlaybackReachEnds.class, endConsumer);
    }
}
