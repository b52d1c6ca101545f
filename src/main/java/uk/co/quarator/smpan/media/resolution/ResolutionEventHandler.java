/*
 * Drives playback of one set of resolved connections and fails over between them. The constructor
 * subscribes to decoder errors, progress, stop and load events, then asks ContentConnections for a
 * connection and loads it into the PlayerController. Progress events keep the saved position
 * current, so each PlaybackError reloads the next connection from there. A stop, a later load or
 * running out of connections unregisters all four consumers, but the player itself is left alone.
 */
package uk.co.quarator.smpan.media.resolution;

import uk.co.quarator.eventbus.EventBus;
import uk.co.quarator.smpan.domainEvents.MediaProgressEvent;
import uk.co.quarator.smpan.domainEvents.StopInvokedEvent;
import uk.co.quarator.smpan.media.model.MediaMetadata;
import uk.co.quarator.smpan.media.model.ResolvedContentConnection;
import uk.co.quarator.smpan.playercontroller.PlaybackError;
import uk.co.quarator.smpan.playercontroller.PlayerController;
import uk.co.quarator.smpan.playercontroller.media.MediaPosition;

/**
 * Plays resolved media from its first connection. When the decoder fails, the next connection is
 * tried from where playback had got to (a live stream rejoins at the live edge), until none is
 * left.
 */
public final class ResolutionEventHandler {

    /**
     * Announced each time a connection is about to be loaded, both the first time and after every
     * failover.
     */
    public static final class MediaResolvedEvent {
        public final ResolvedContentConnection connection;

        public MediaResolvedEvent(ResolvedContentConnection connection) {
            this.connection = connection;
        }
    }

    /**
     * Announced when no connection is left, with the message of the error that caused the last
     * failover.
     */
    public static final class AvailableCDNsExhaustedEvent {
        public final String message;

        public AvailableCDNsExhaustedEvent(String message) {
            this.message = message;
        }
    }

    private final ContentConnections connections;
    private final EventBus eventBus;
    private final PlayerController playerController;
    private final MediaMetadata.MediaType mediaType;
    /**
     * Starts as the constructor's position and is overwritten by every progress event; failover
     * resumes from it.
     */
    private MediaPosition position;
    /**
     * The bus hands a new consumer the current load at once; only later loads count.
     */
    private boolean registered;

    private final EventBus.Consumer<PlaybackError> errorConsumer = new EventBus.Consumer<PlaybackError>() {
        @Override
        public void invoke(PlaybackError error) {
            failover(error);
        }
    };

    private final EventBus.Consumer<MediaProgressEvent> progressConsumer = new EventBus.Consumer<MediaProgressEvent>() {
        @Override
        public void invoke(MediaProgressEvent event) {
            position = event.mediaProgress.getPosition();
        }
    };

    private final EventBus.Consumer<StopInvokedEvent> stopConsumer = new EventBus.Consumer<StopInvokedEvent>() {
        @Override
        public void invoke(StopInvokedEvent event) {
            finish();
        }
    };

    private final EventBus.Consumer<PlaybackSelectionDelegate.LoadInvokedEvent> loadConsumer = new EventBus.Consumer<PlaybackSelectionDelegate.LoadInvokedEvent>() {
        @Override
        public void invoke(PlaybackSelectionDelegate.LoadInvokedEvent event) {
            if (registered) {
                finish();
            }
        }
    };

    public ResolutionEventHandler(ContentConnections connections, EventBus eventBus, MediaPosition position,
                                  PlayerController playerController, MediaMetadata.MediaType mediaType) {
        this.connections = connections;
        this.eventBus = eventBus;
        this.position = position;
        this.playerController = playerController;
        this.mediaType = mediaType;
        // Consumers are registered before the first connection is requested, so an error on that
        // first load already triggers failover.
        eventBus.register(PlaybackError.class, errorConsumer);
        eventBus.register(MediaProgressEvent.class, progressConsumer);
        eventBus.register(StopInvokedEvent.class, stopConsumer);
        eventBus.register(PlaybackSelectionDelegate.LoadInvokedEvent.class, loadConsumer);
        // Set only after all four registrations, so the load handed over during registration is
        // ignored.
        registered = true;
        connections.resolveConnection(new ConnectionCallback() {
            @Override
            public void connectionResolved(ResolvedContentConnection connection) {
                play(connection);
            }
        });
    }

    private void play(ResolvedContentConnection connection) {
        eventBus.announce(new MediaResolvedEvent(connection));
        // For example, on-demand media that failed at 90 000 ms reloads there on the next
        // connection. SIMULCAST passes null instead, which PlayerController.load turns into 0 ms,
        // and prepareDecoder seeks only above 0.
        playerController.load(connection.url, mediaType == MediaMetadata.MediaType.SIMULCAST ? null : position);
    }

    private void failover(final PlaybackError error) {
        // The error is kept so that its message can go out if no connection is left.
        connections.failover(new FailoverCallback() {
            @Override
            public void failoverTo(ResolvedContentConnection connection) {
                play(connection);
            }

            @Override
            public void failoverExhausted() {
                // Unregistering first means no later PlaybackError reaches failover once every
                // connection has failed.
                finish();
                eventBus.announce(new AvailableCDNsExhaustedEvent(error.getMessage()));
            }
        });
    }

    /**
     * No longer follows playback once it has stopped, other media is loaded, or every connection
     * has failed.
     */
    private void finish() {
        eventBus.unregister(PlaybackError.class, errorConsumer);
        eventBus.unregister(MediaProgressEvent.class, progressConsumer);
        eventBus.unregister(StopInvokedEvent.class, stopConsumer);
        eventBus.unregister(PlaybackSelectionDelegate.LoadInvokedEvent.class, loadConsumer);
    }
}
