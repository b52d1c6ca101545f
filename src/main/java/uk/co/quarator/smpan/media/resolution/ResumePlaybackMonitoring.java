/*
 * Remembers the last play request, the media selector client and the latest playback position, so
 * a try-again event can replay the request through PlaybackSelectionDelegate. Seek and progress
 * events keep the position current, load and resume reset it for each new request, and metadata
 * updates rebuild the stored request. load or resume must run before any try-again event or
 * metadata update, since both read the stored request.
 */
package uk.co.quarator.smpan.media.resolution;

import uk.co.quarator.eventbus.EventBus;
import uk.co.quarator.mediaselector.MediaSelectorClient;
import uk.co.quarator.smpan.Configuration;
import uk.co.quarator.smpan.domainEvents.MediaProgressEvent;
import uk.co.quarator.smpan.domainEvents.SeekEvent;
import uk.co.quarator.smpan.domainEvents.TryAgainEvent;
import uk.co.quarator.smpan.media.PlayRequest;
import uk.co.quarator.smpan.media.PlayRequestBuilder;
import uk.co.quarator.smpan.media.model.MediaMetadata;
import uk.co.quarator.smpan.media.model.MediaMetadataUpdate;
import uk.co.quarator.smpan.playercontroller.media.MediaPosition;

// Monitors the event bus for resume relevent events, storing this information for later use in
// resuming playback as requested
public class ResumePlaybackMonitoring {

    private final Configuration configuration;
    private PlayRequest playRequest;
    private MediaPosition position;
    /**
     * Public and mutable; load and resume set it, and a try-again reads it when replaying the
     * request.
     */
    public MediaSelectorClient mediaSelectorClient;
    private final EventBus.Consumer<MediaProgressEvent> progressConsumer;
    private final EventBus.Consumer<SeekEvent> seekConsumer;
    private final EventBus.Consumer<TryAgainEvent> tryAgainConsumer;
    private PlaybackSelectionDelegate playbackSelectionDelegate;

    public ResumePlaybackMonitoring(final PlaybackSelectionDelegate playbackSelectionDelegate, EventBus eventBus, Configuration configuration) {
        this.playbackSelectionDelegate = playbackSelectionDelegate;
        this.configuration = configuration;
        tryAgainConsumer = new EventBus.Consumer<TryAgainEvent>() {
            @Override
            public void invoke(TryAgainEvent tryAgainEvent) {
                // Copies each stored field except playback position, which is added below only
                // when resuming is allowed.
                PlayRequestBuilder playRequestWithResumePositionBuilder
                        = PlayRequest.create(playRequest.getMediaContentIdentifier(), playRequest.getMediaType(), playRequest.getMediaAvType())
                        .withSubtitle(playRequest.getSubtitle())
                        .withDescription(playRequest.getDescription())
                        .withImageUrl(playRequest.getImageUrl())
                        .withPresentation(playRequest.getPresentation())
                        .withTitle(playRequest.getTitle())
                        .withEpisodePid(playRequest.getEpisodePid())
                        .withAutoplay(playRequest.isAutoplay());
                if(canResume()){
                    // Prefers the latest seek or progress position and falls back to the request's
                    // own. For example, after progress reached position P the retry starts at P,
                    // while a simulcast with resumeSimulcast off gets no position set at all.
                    playRequestWithResumePositionBuilder.withPlaybackPosition(position == null ? playRequest.getPlaybackPosition() : position);
                }
                playbackSelectionDelegate.resume(
                        playRequestWithResumePositionBuilder.build(),
                        mediaSelectorClient);
            }
        };
        eventBus.register(TryAgainEvent.class, tryAgainConsumer);
        seekConsumer = new EventBus.Consumer<SeekEvent>() {
            @Override
            public void invoke(SeekEvent seekEvent) {
                // Seek and progress both overwrite the same field, so whichever event arrived last
                // decides the resume point.
                position = seekEvent.toPosition;
            }
        };
        eventBus.register(SeekEvent.class, seekConsumer);
        progressConsumer = new EventBus.Consumer<MediaProgressEvent>() {
            @Override
            public void invoke(MediaProgressEvent mediaProgressEvent) {
                position = mediaProgressEvent.mediaProgress.getPosition();
            }
        };
        eventBus.register(MediaProgressEvent.class, progressConsumer);
    }

    // Resuming from the stored position is always allowed except for simulcast media,
    // where the configuration decides
    public boolean canResume() {
        return (playRequest.getMediaType() != MediaMetadata.MediaType.SIMULCAST
                || configuration.resumeSimulcast());
    }

    public void load(PlayRequest playRequest, MediaSelectorClient mediaSelectorClient) {
        this.playRequest = playRequest;
        // Cleared so that a position left over from the previous content is not applied to this
        // new request.
        this.position = null;
        this.mediaSelectorClient = mediaSelectorClient;
        playbackSelectionDelegate.loadWithNavigation(playRequest, mediaSelectorClient);
    }

    public void resume(PlayRequest playRequest, MediaSelectorClient mediaSelectorClient) {
        this.playRequest = playRequest;
        this.position = null;
        this.mediaSelectorClient = mediaSelectorClient;
        // Unlike load, this goes through the delegate's plain load, so the navigation presentation
        // is not changed.
        playbackSelectionDelegate.load(playRequest, mediaSelectorClient);
    }

    public void applyMetadataUpdate(MediaMetadataUpdate mediaMetadataUpdate) {
        MediaMetadata metadata = playbackSelectionDelegate.updateMetadata(mediaMetadataUpdate);
        // The stored request is rebuilt from the delegate's metadata, which stays the same when
        // the update's identifier does not match. Playback position and autoplay are kept from the
        // previous request.
        playRequest =  PlayRequest.create(metadata.getMediaContentIdentifier(), metadata.getMediaType(), metadata.getMediaAvType())
                .withEpisodePid(metadata.getEpisodePid())
                .withTitle(metadata.getTitle())
                .withImageUrl(metadata.getImageUrl())
                .withSubtitle(metadata.getSubtitle())
                .withDescription(metadata.getDescription())
                .withPresentation(metadata.getPresentation())
                .withPlaybackPosition(playRequest.getPlaybackPosition())
                .withAutoplay(playRequest.isAutoplay())
                .build();
    }
}
