/*
 * Turns a play request into stored metadata, announces it on the event bus and starts media
 * resolution. When the content connections arrive it builds a ResolutionEventHandler; when
 * resolution fails it puts the player into its error state. The current metadata is the shared
 * state: load and resume set it, updates replace it, a stop event clears it, and two producers
 * replay it to late subscribers. load and resume must store the request before resolution starts,
 * because resolution reads the identifier back out of the stored metadata.
 */
package uk.co.quarator.smpan.media.resolution;

import uk.co.quarator.eventbus.EventBus;
import uk.co.quarator.mediaselector.MediaSelectorClient;
import uk.co.quarator.smpan.domainEvents.StopInvokedEvent;
import uk.co.quarator.smpan.media.PlayRequest;
import uk.co.quarator.smpan.media.errors.MediaResolverError;
import uk.co.quarator.smpan.media.errors.SMPError;
import uk.co.quarator.smpan.media.model.MediaContentEpisodePid;
import uk.co.quarator.smpan.media.model.MediaContentIdentifier;
import uk.co.quarator.smpan.media.model.MediaMetadata;
import uk.co.quarator.smpan.media.model.MediaMetadataUpdate;
import uk.co.quarator.smpan.playercontroller.PlayerController;
import uk.co.quarator.smpan.playercontroller.media.MediaPosition;
import uk.co.quarator.smpan.ui.fullscreen.UINavigationController;

public final class PlaybackSelectionDelegate implements MediaResolutionCallback {
    private final EventBus eventBus;
    private final UINavigationController navigationController;
    private PlayerController playerController;
    private MediaPosition position;
    private MediaMetadata metadata;
    private EventBus.Consumer<StopInvokedEvent> stopInvokedConsumer;
    private ResolutionEventHandler resolutionEventHandler;

    public PlaybackSelectionDelegate(EventBus eventBus,
                                     UINavigationController navigationController,
                                     PlayerController playerController) {
        this.navigationController = navigationController;
        this.playerController = playerController;

        // Late MediaMetadata subscribers receive the current metadata straight away, but get
        // nothing once a stop has cleared it.
        eventBus.registerProducer(MediaMetadata.class, new EventBus.ProducerFor<MediaMetadata>() {
            @Override
            public void produce(EventBus.Consumer<MediaMetadata> consumer) {
                if (metadata != null) {
                    consumer.invoke(metadata);
                }
            }
        });

        stopInvokedConsumer = new EventBus.Consumer<StopInvokedEvent>() {
            @Override
            public void invoke(StopInvokedEvent stopInvokedEvent) {
                // Clearing metadata silences both producers until the next load or resume stores a
                // request.
                metadata = null;
            }
        };
        eventBus.register(StopInvokedEvent.class, stopInvokedConsumer);
        this.eventBus = eventBus;
        // Replays a LoadInvokedEvent built from the stored metadata, so a subscriber that
        // registers after load still learns what is loaded.
        eventBus.registerProducer(LoadInvokedEvent.class, new EventBus.ProducerFor<LoadInvokedEvent>() {
            @Override
            public void produce(EventBus.Consumer<LoadInvokedEvent> consumer) {
                if (metadata != null) {
                    consumer.invoke(new LoadInvokedEvent(metadata.getMediaContentIdentifier(), metadata.getEpisodePid()));
                }
            }
        });
    }

    public final void load(final PlayRequest playRequest, MediaSelectorClient mediaSelector) {
        // Announced before the request is stored, so LoadInvokedEvent subscribers run before the
        // new metadata is announced.
        eventBus.announce(new LoadInvokedEvent(playRequest.getMediaContentIdentifier(), playRequest.getEpisodePid()));
        storePlayRequest(playRequest);
        resolveMedia(mediaSelector, metadata.getMediaContentIdentifier());
    }

    public final void resume(final PlayRequest playRequest, MediaSelectorClient mediaSelector) {
        storePlayRequest(playRequest);
        // Resume differs from load by resetting the player and by announcing
        // ResumeAndPlayInvokedEvent instead of LoadInvokedEvent.
        playerController.resetPlayback();
        eventBus.announce(new ResumeAndPlayInvokedEvent());
        resolveMedia(mediaSelector, metadata.getMediaContentIdentifier());
    }

    private void resolveMedia(MediaSelectorClient mediaSelector, MediaContentIdentifier mediaContentIdentifier) {
        // Results arrive through the self-cancelling wrapper, built with this delegate and the
        // bus, rather than reaching this delegate directly.
        final MediaResolutionCallback callback = new SelfCancellingMediaResolutionCallback(this, eventBus);
        try {
            mediaContentIdentifier.resolve(callback, mediaSelector);
        } catch (Exception e) {
            mediaResolutionFailed(new MediaResolverError());
        }
    }

    private void storePlayRequest(PlayRequest playRequest) {
        // Autoplay is written straight onto the controller here, before resolution starts.
        playerController.autoplay = playRequest.isAutoplay();
        position = playRequest.getPlaybackPosition();
        metadata = new MediaMetadata(playRequest.getTitle(),
                playRequest.getSubtitle(),
                playRequest.getDescription(),
                playRequest.getMediaContentIdentifier(),
                playRequest.getEpisodePid(),
                playRequest.getImageUrl(),
                playRequest.getMediaType(),
                playRequest.getPresentation(),
                playRequest.getGuidanceMessage(),
                playRequest.getMediaAvType());
        eventBus.announce(metadata);
    }

    public MediaMetadata updateMetadata(final MediaMetadataUpdate mediaMetadataUpdate) {
        // An update for a different identifier is ignored and the current metadata is returned
        // unchanged; a load or resume must have stored metadata first.
        if(mediaMetadataUpdate.getMediaContentIdentifier().equals(metadata.getMediaContentIdentifier())) {
            metadata = metadata.applyUpdate(mediaMetadataUpdate);
            eventBus.announce(metadata);
        }
        return metadata;
    }

    public final void loadWithNavigation(final PlayRequest playRequest, MediaSelectorClient mediaSelector) {
        load(playRequest, mediaSelector);
        // Reads the presentation from the metadata that load has just stored.
        navigationController.setPresentation(metadata.getPresentation());
    }

    @Override
    public final void mediaResolved(ContentConnections connections) {
        // Media type and position are taken as they stand when resolution completes, and a later
        // resolution replaces this handler.
        this.resolutionEventHandler = new ResolutionEventHandler(connections, eventBus, position, playerController, metadata.getMediaType());
    }

    @Override
    public final void mediaResolutionFailed(SMPError error) {
        playerController.enterErrorState();
        // The player enters its error state before the error event is announced.
        eventBus.announce(new MediaResolverErrorEvent(error));
    }

    public static final class MediaResolverErrorEvent {
        public final SMPError error;

        public MediaResolverErrorEvent(SMPError error)   {
            this.error = error;
        }
    }

    public static final class ResumeAndPlayInvokedEvent {

    }

    public static final class LoadInvokedEvent {
        MediaContentIdentifier identifier;
        MediaContentEpisodePid pid;

        public LoadInvokedEvent(MediaContentIdentifier identifier, MediaContentEpisodePid pid) {
            this.identifier = identifier;
            this.pid = pid;
        }

        public MediaContentIdentifier getIdentifier() {
            return identifier;
        }

        public MediaContentEpisodePid getPid() {
            return pid;
        }
    }
}
