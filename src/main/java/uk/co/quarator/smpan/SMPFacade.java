/*
 * Drives one player. Commands go straight to the player controller's state machine. Its
 * transitions, its stop callback and the events on the bus fan out to listener lists, the playback
 * and user statistics, and the logger. onTransition is the hub: from each pair of states it
 * derives the loading, playing, paused, unprepared and ended callbacks, starts and stops the
 * periodic progress statistics, and tells a first play from a resume. Subtitles combine a
 * persisted flag with what the decoder reports, and the result goes to subtitles listeners and the
 * subtitles source. Windows it creates observe the player through the UI executor.
 */
package uk.co.quarator.smpan;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executor;

import uk.co.quarator.eventbus.EventBus;
import uk.co.quarator.mediaselector.MediaSelectorClient;
import uk.co.quarator.smpan.domainEvents.MediaProgressEvent;
import uk.co.quarator.smpan.domainEvents.SeekEvent;
import uk.co.quarator.smpan.logging.Logger;
import uk.co.quarator.smpan.media.PlayRequest;
import uk.co.quarator.smpan.media.errors.SMPError;
import uk.co.quarator.smpan.media.model.MediaMetadata;
import uk.co.quarator.smpan.media.resolution.PlaybackSelectionDelegate;
import uk.co.quarator.smpan.media.resolution.ResolutionEventHandler;
import uk.co.quarator.smpan.media.resolution.ResumePlaybackMonitoring;
import uk.co.quarator.smpan.monitoring.Clock;
import uk.co.quarator.smpan.monitoring.MonitoringClient;
import uk.co.quarator.smpan.playback.abstraction.DecoderFactory;
import uk.co.quarator.smpan.playercontroller.CanManageSurfaces;
import uk.co.quarator.smpan.playercontroller.PlaybackError;
import uk.co.quarator.smpan.playercontroller.PlayerController;
import uk.co.quarator.smpan.playercontroller.fsm.FSM;
import uk.co.quarator.smpan.playercontroller.fsm.State;
import uk.co.quarator.smpan.playercontroller.fsm.states.StateBuffering;
import uk.co.quarator.smpan.playercontroller.fsm.states.StateEnded;
import uk.co.quarator.smpan.playercontroller.fsm.states.StateError;
import uk.co.quarator.smpan.playercontroller.fsm.states.StatePaused;
import uk.co.quarator.smpan.playercontroller.fsm.states.StatePlaying;
import uk.co.quarator.smpan.playercontroller.fsm.states.StatePreparing;
import uk.co.quarator.smpan.playercontroller.fsm.states.StateStopping;
import uk.co.quarator.smpan.playercontroller.fsm.states.StateUnprepared;
import uk.co.quarator.smpan.playercontroller.media.MediaEncodingMetadata;
import uk.co.quarator.smpan.playercontroller.media.MediaPosition;
import uk.co.quarator.smpan.preferences.Persistence;
import uk.co.quarator.smpan.stats.TrackBuffering;
import uk.co.quarator.smpan.stats.TrackError;
import uk.co.quarator.smpan.stats.av.AVStatisticsProvider;
import uk.co.quarator.smpan.stats.ui.UserInteractionStatisticsProvider;
import uk.co.quarator.smpan.subtitles.SubtitlesSource;
import uk.co.quarator.smpan.timing.Interval;
import uk.co.quarator.smpan.timing.PeriodicExecutor;
import uk.co.quarator.smpan.ui.EmbeddedWindowPresentation;
import uk.co.quarator.smpan.ui.PluginRegistry;
import uk.co.quarator.smpan.ui.config.NavigationControlledUiConfigOptionsFactory;
import uk.co.quarator.smpan.ui.config.UiConfigOptions;
import uk.co.quarator.smpan.ui.fullscreen.UINavigationController;
import uk.co.quarator.smpan.ui.launchview.EmbeddedPlayoutWindow;
import uk.co.quarator.smpan.ui.placeholder.ArtworkFetcher;
import uk.co.quarator.smpan.ui.placeholder.EmbeddedPlayoutWindowComposer;
import uk.co.quarator.smpan.ui.playoutwindow.PlayoutWindow;
import uk.co.quarator.smpan.ui.playoutwindow.SMPPlayoutWindow;

/**
 * The player. Commands go to the state machine of its player controller; the states it moves
 * through, the progress, metadata and errors it announces on its event bus reach the listeners,
 * the playback statistics and the views.
 */
public class SMPFacade implements SMP, CanManageAudioVolume {

    /**
     * Preference key for the subtitles choice, so the choice outlives the player.
     */
    private static final String SUBTITLES = "subtitles";

    private final PluginRegistry pluginRegistry;
    private final EventBus eventBus;
    private final PlayerController playerController;
    private final ResumePlaybackMonitoring resumePlaybackMonitoring;
    private final MediaSelectorClient mediaSelectorClient;
    private final Logger logger;
    private final AVStatisticsProvider avStatisticsProvider;
    private final UserInteractionStatisticsProvider userInteractionStatisticsProvider;
    private final PeriodicExecutor periodicExecutor;
    private final Interval statisticsInterval;
    private final CanManageSurfaces canManageSurfaces;
    private final SubtitlesSource subtitlesSource;
    private final Persistence persistence;
    private final ArtworkFetcher artworkFetcher;
    private final UINavigationController navigationController;
    private final UINavigationController.FullScreenOnlyAction fullScreenOnlyAction;
    private final Executor executor;
    private final UiConfigOptions embeddedUiConfigOptions;
    private final UiConfigOptions fullScreenUiConfigOptions;

    /**
     * Listener lists are copied before each loop, so a listener may add or remove listeners from
     * inside its callback without breaking the iteration. A listener added twice sits in its list
     * twice and is called twice.
     */
    private final List<ProgressListener> progressListeners = new ArrayList<>();
    private final List<PlayerState.Stopped> stoppedListeners = new ArrayList<>();
    private final List<PlayerState.Playing> playingListeners = new ArrayList<>();
    private final List<PlayerState.Paused> pausedListeners = new ArrayList<>();
    private final List<ErrorListener> errorListeners = new ArrayList<>();
    private final List<PlayerState.Ended> endedListeners = new ArrayList<>();
    /**
     * Each metadata listener maps to the bus consumer made for it, so removal can unregister that
     * exact consumer.
     */
    private final Map<MetadataListener, EventBus.Consumer<MediaMetadata>> metadataListeners = new HashMap<>();
    private final List<PlayerState.Loading> loadingListeners = new ArrayList<>();
    private final List<SubtitlesStatusListener> subtitlesStatusListeners = new ArrayList<>();
    private final List<MediaEncodingListener> mediaEncodingListeners = new ArrayList<>();
    private final List<PlayerState.Unprepared> unpreparedListeners = new ArrayList<>();
    private final List<PlayerState.Error> errorStateListeners = new ArrayList<>();

    /**
     * Whether play has been reported for the media loaded last; the next play is then a resume.
     */
    private boolean playStarted;

    /**
     * Scheduled on entering Playing and cancelled on leaving it, so decoder progress goes to the
     * statistics only while playing, at the statistics interval.
     */
    private final Runnable statisticsRunnable = new Runnable() {
        @Override
        public void run() {
            avStatisticsProvider.trackProgress(playerController.getDecoder().getProgress());
        }
    };

    /**
     * Wires everything in a fixed order: the plugin registry, the statistics helpers, the bus
     * subscriptions, then the controller, and last the resolution chain that needs the controller.
     */
    public SMPFacade(DecoderFactory decoderFactory, MediaSelectorClient mediaSelectorClient, Logger logger,
                     AVStatisticsProvider avStatisticsProvider, UserInteractionStatisticsProvider userInteractionStatisticsProvider,
                     PeriodicExecutor periodicExecutor, Interval progressUpdateInterval, Interval statisticsSenderPeriodicUpdaterInterval,
                     CanManageSurfaces canManageSurfaces, MonitoringClient monitoringClient, Clock clock, SubtitlesSource subtitlesSource,
                     Persistence persistence, ArtworkFetcher artworkFetcher, UINavigationController navigationController,
                     EventBus eventBus, UINavigationController.FullScreenOnlyAction fullScreenOnlyAction, Executor executor,
                     UiConfigOptions embeddedUiConfigOptions, UiConfigOptions fullScreenUiConfigOptions,
                     Interval liveToleranceInterval) {
        this.mediaSelectorClient = mediaSelectorClient;
        this.logger = logger;
        this.avStatisticsProvider = avStatisticsProvider;
        this.userInteractionStatisticsProvider = userInteractionStatisticsProvider;
        this.periodicExecutor = periodicExecutor;
        this.statisticsInterval = statisticsSenderPeriodicUpdaterInterval;
        this.canManageSurfaces = canManageSurfaces;
        this.subtitlesSource = subtitlesSource;
        this.persistence = persistence;
        this.artworkFetcher = artworkFetcher;
        this.navigationController = navigationController;
        this.fullScreenOnlyAction = fullScreenOnlyAction;
        this.executor = executor;
        this.embeddedUiConfigOptions = embeddedUiConfigOptions;
        this.fullScreenUiConfigOptions = fullScreenUiConfigOptions;
        this.eventBus = eventBus;
        pluginRegistry = new PluginRegistry(this, executor);
        // These two are built with the statistics provider and the bus, and the facade keeps no
        // reference to them.
        new TrackBuffering(avStatisticsProvider, eventBus);
        new TrackError(avStatisticsProvider, eventBus);
        // Subscriptions are made before the player controller exists, so they are in place before
        // anything the controller publishes.
        subscribeToEvents();
        // The stop listener is how stopping listeners learn of a stop. State changes come through
        // the transition listener to onTransition.
        playerController = new PlayerController(decoderFactory, eventBus, periodicExecutor, progressUpdateInterval,
                canManageSurfaces, new PlayerController.StopListener() {
            @Override
            public void onStopping() {
                for (PlayerState.Stopped listener : new ArrayList<>(stoppedListeners)) {
                    listener.stopped();
                }
            }
        }, new FSM.TransitionListener() {
            @Override
            public void transition(State from, State to) {
                onTransition(from, to);
            }
        });
        // Loaded requests are resolved through this delegate and the resume monitoring, which are
        // built last because they need the finished controller. The monitoring uses
        // Configuration.DEFAULT.
        PlaybackSelectionDelegate playbackSelectionDelegate = new PlaybackSelectionDelegate(eventBus, navigationController, playerController);
        resumePlaybackMonitoring = new ResumePlaybackMonitoring(playbackSelectionDelegate, eventBus, Configuration.DEFAULT);
    }

    /**
     * Bridges bus events to listeners and statistics. Progress and encoding events go to their
     * listener lists, and seeks go to the statistics with an empty map of extra data. Both kinds
     * of resolution failure become errors.
     */
    private void subscribeToEvents() {
        eventBus.register(MediaProgressEvent.class, new EventBus.Consumer<MediaProgressEvent>() {
            @Override
            public void invoke(MediaProgressEvent event) {
                for (ProgressListener listener : new ArrayList<>(progressListeners)) {
                    listener.progressUpdate(event.mediaProgress);
                }
            }
        });
        eventBus.register(MediaEncodingMetadata.class, new EventBus.Consumer<MediaEncodingMetadata>() {
            @Override
            public void invoke(MediaEncodingMetadata metadata) {
                for (MediaEncodingListener listener : new ArrayList<>(mediaEncodingListeners)) {
                    listener.mediaEncodingUpdated(metadata);
                }
            }
        });
        eventBus.register(SeekEvent.class, new EventBus.Consumer<SeekEvent>() {
            @Override
            public void invoke(SeekEvent event) {
                avStatisticsProvider.trackSeek(event.fromPosition, event.toPosition, new HashMap<String, String>());
            }
        });
        eventBus.register(PlaybackSelectionDelegate.MediaResolverErrorEvent.class, new EventBus.Consumer<PlaybackSelectionDelegate.MediaResolverErrorEvent>() {
            @Override
            public void invoke(PlaybackSelectionDelegate.MediaResolverErrorEvent event) {
                // Resolver errors already carry an SMPError and pass through unchanged.
                notifyError(event.error);
            }
        });
        eventBus.register(ResolutionEventHandler.AvailableCDNsExhaustedEvent.class, new EventBus.Consumer<ResolutionEventHandler.AvailableCDNsExhaustedEvent>() {
            @Override
            public void invoke(ResolutionEventHandler.AvailableCDNsExhaustedEvent event) {
                // When the available CDNs are exhausted only a message arrives, so it is wrapped
                // as a playback error for the listeners.
                notifyError(new PlaybackError(event.message));
            }
        });
    }

    /**
     * Logs the error, then tells error listeners before error-state listeners.
     */
    private void notifyError(SMPError error) {
        logger.log(new LogMessage("error " + error));
        for (ErrorListener listener : new ArrayList<>(errorListeners)) {
            listener.onError(error);
        }
        for (PlayerState.Error listener : new ArrayList<>(errorStateListeners)) {
            listener.error(error);
        }
    }

    /**
     * Preparing and buffering both count as loading, so a move between them neither enters nor
     * leaves loading.
     */
    private static boolean isLoading(State state) {
        return state instanceof StatePreparing || state instanceof StateBuffering;
    }

    /**
     * Consider Unprepared to Preparing to Buffering to Playing to Paused to Playing. On Preparing,
     * loading is tracked, playStarted is cleared and loading listeners are called once. Leaving
     * Preparing tracks prepared and reports subtitles. Reaching Playing ends loading, tracks the
     * play start and starts statistics. Pausing cancels the statistics and tracks a pause, and
     * playing again tracks a resume.
     */
    private void onTransition(State from, State to) {
        logger.log(new LogMessage(from + " -> " + to));
        // Leaving Playing is handled before the target state, so playing listeners hear
        // leavingPlaying before any callback for the new state.
        if (from instanceof StatePlaying) {
            periodicExecutor.cancel(statisticsRunnable);
            for (PlayerState.Playing listener : new ArrayList<>(playingListeners)) {
                listener.leavingPlaying();
            }
        }
        if (isLoading(from) && !isLoading(to)) {
            for (PlayerState.Loading listener : new ArrayList<>(loadingListeners)) {
                listener.leavingLoading();
            }
        }
        // Each new preparation resets playStarted, so the first play of new media counts as a
        // start, not a resume.
        if (to instanceof StatePreparing) {
            playStarted = false;
            avStatisticsProvider.trackLoading();
        }
        // Listeners hear the subtitles status as preparation ends.
        if (from instanceof StatePreparing && !(to instanceof StatePreparing)) {
            avStatisticsProvider.trackPrepared();
            notifySubtitlesStatus();
        }
        if (isLoading(to) && !isLoading(from)) {
            for (PlayerState.Loading listener : new ArrayList<>(loadingListeners)) {
                listener.loading();
            }
        } else if (to instanceof StateUnprepared) {
            for (PlayerState.Unprepared listener : new ArrayList<>(unpreparedListeners)) {
                listener.unprepared();
            }
        } else if (to instanceof StatePlaying) {
            // After the first play, only a return from Paused is a resume. A return from Buffering
            // or any other state tracks nothing.
            if (!playStarted) {
                playStarted = true;
                avStatisticsProvider.trackPlayStarted();
            } else if (from instanceof StatePaused) {
                avStatisticsProvider.trackResumed(to.getMediaProgress());
            }
            // Scheduled afresh on each entry, and the cancel on leaving Playing keeps a single
            // schedule running.
            periodicExecutor.schedule(statisticsRunnable, statisticsInterval);
            for (PlayerState.Playing listener : new ArrayList<>(playingListeners)) {
                listener.playing();
            }
        } else if (to instanceof StatePaused) {
            // A pause before the first play of this media is not tracked, though paused listeners
            // still hear it.
            if (playStarted) {
                avStatisticsProvider.trackPaused(to.getMediaProgress());
            }
            for (PlayerState.Paused listener : new ArrayList<>(pausedListeners)) {
                listener.paused();
            }
        } else if (to instanceof StateEnded) {
            // Ended takes its progress from the decoder, whereas pause and resume use the progress
            // the new state carries.
            avStatisticsProvider.trackEnded(playerController.getDecoder().getProgress(), new HashMap<String, String>());
            for (PlayerState.Ended listener : new ArrayList<>(endedListeners)) {
                listener.ended();
            }
        }
    }

    /**
     * Reads the state machine directly; the listener adders use it to replay the current state.
     */
    private State currentState() {
        return playerController.fsm.getCurrentState();
    }

    /**
     * In the unprepared, preparing, stopping and error states the decoder is not asked at all;
     * otherwise its own availability decides.
     */
    private boolean subtitlesAvailable() {
        State state = currentState();
        return !(state instanceof StateUnprepared || state instanceof StatePreparing || state instanceof StateStopping
                || state instanceof StateError)
                && playerController.getDecoder().getSubtitlesAvailability().available;
    }

    private void notifySubtitlesStatus() {
        for (SubtitlesStatusListener listener : new ArrayList<>(subtitlesStatusListeners)) {
            notifySubtitlesStatus(listener);
        }
    }

    /**
     * Unavailable wins over the saved choice. When subtitles are available and saved as on, the
     * source is shown before the listener hears subtitlesOn.
     */
    private void notifySubtitlesStatus(SubtitlesStatusListener listener) {
        if (!subtitlesAvailable()) {
            listener.subtitlesUnavailable();
        } else if (persistence.getBoolean(SUBTITLES)) {
            subtitlesSource.showSubtitles();
            listener.subtitlesOn();
        } else {
            listener.subtitlesOff();
        }
    }

    /**
     * Null is ignored, as a view that registered nothing may add its listeners back.
     */
    private static <T> boolean addListener(List<T> listeners, T listener) {
        // ArrayList.add returns true, so the result is false only for null. Callers use it to
        // decide whether to replay the current state.
        return listener != null && listeners.add(listener);
    }

    /**
     * Plugins go to the registry; the builder registers the system UI plugin this way.
     */
    public void registerPlugin(PlayoutWindow.PluginFactory pluginFactory) {
        pluginRegistry.register(pluginFactory);
    }

    /**
     * The same surface manager the windows use; surfaces are attached and detached through it.
     */
    public CanManageSurfaces getCanManageSurfaces() {
        return canManageSurfaces;
    }

    /**
     * Statistics are set up with the player's name and version and the request's identifiers
     * before resolution begins through the resume monitoring and the media selector client.
     */
    @Override
    public void load(PlayRequest playRequest) {
        avStatisticsProvider.initialise(SMP.PlayerMetadata.PLAYER_NAME, SMP.PlayerMetadata.VERSION,
                playRequest.getMediaContentIdentifier(), playRequest.getEpisodePid());
        resumePlaybackMonitoring.load(playRequest, mediaSelectorClient);
    }

    /**
     * Loads as usual, then themes the full-screen-only action. When no action was given, as with
     * the builder, it asks the navigation controller to show full screen only.
     */
    @Override
    public void loadFullScreen(PlayRequest playRequest) {
        load(playRequest);
        if (fullScreenOnlyAction != null) {
            fullScreenOnlyAction.applyTheme(playRequest.getPresentation());
        } else {
            navigationController.showFullScreenOnly(playRequest.getPresentation());
        }
    }

    @Override
    public void play() {
        // Play before the loaded media is resolved starts it once prepared, as play while preparing does
        if (currentState() instanceof StateUnprepared) {
            playerController.autoplay = true;
        }
        playerController.fsm.play();
    }

    /**
     * Pause, stop and seek go to the state machine unchanged, and what each does depends on the
     * current state.
     */
    @Override
    public void pause() {
        playerController.fsm.pause();
    }

    @Override
    public void stop() {
        playerController.fsm.stop();
    }

    @Override
    public void seekTo(MediaPosition mediaPosition) {
        playerController.fsm.seekTo(mediaPosition);
    }

    /**
     * The choice is saved before listeners are told. It is shown through notifySubtitlesStatus
     * only if the decoder has subtitles.
     */
    @Override
    public void subtitlesOn() {
        persistence.setBoolean(SUBTITLES, true);
        notifySubtitlesStatus();
    }

    /**
     * Hiding happens at once whatever the availability, and then listeners hear the new status.
     */
    @Override
    public void subtitlesOff() {
        persistence.setBoolean(SUBTITLES, false);
        subtitlesSource.hideSubtitles();
        notifySubtitlesStatus();
    }

    /**
     * Counted as a user action; the window shows the system volume control itself.
     */
    @Override
    public void showVolume() {
        // Tracked as a click on volume with an empty map of extra data.
        userInteractionStatisticsProvider.trackAction(new UserInteractionStatisticsProvider.UIAction("click", "volume"),
                new HashMap<String, String>());
    }

    /**
     * Each call builds a new window. Its observable wraps this player with the UI executor, where
     * the views' listeners are called.
     */
    @Override
    public EmbeddedPlayoutWindow embeddedPlayoutWindow(PlayRequest playRequest, EmbeddedWindowPresentation embeddedWindowPresentation) {
        return new EmbeddedPlayoutWindowComposer(this, new SMPObservableOnExecutor(this, executor), this, playRequest,
                artworkFetcher, navigationController, embeddedWindowPresentation);
    }

    /**
     * Each call builds a new playout window with the plugin registry and an options factory given
     * both option sets and the navigation controller.
     */
    @Override
    public PlayoutWindow playoutWindow() {
        return new SMPPlayoutWindow(this, new SMPObservableOnExecutor(this, executor), canManageSurfaces, pluginRegistry, this,
                navigationController, artworkFetcher, new NavigationControlledUiConfigOptionsFactory(navigationController,
                fullScreenUiConfigOptions, embeddedUiConfigOptions));
    }

    @Override
    public UINavigationController fullScreenNavigationController() {
        return navigationController;
    }

    @Override
    public void addProgressListener(ProgressListener progressListener) {
        addListener(progressListeners, progressListener);
    }

    @Override
    public void removeProgressListener(ProgressListener progressListener) {
        // Removal drops one occurrence of the listener, or nothing if it is absent.
        progressListeners.remove(progressListener);
    }

    @Override
    public void addStoppingListener(PlayerState.Stopped stopped) {
        addListener(stoppedListeners, stopped);
    }

    @Override
    public void removeStoppingListener(PlayerState.Stopped stopped) {
        stoppedListeners.remove(stopped);
    }

    /**
     * A listener added while the player is already playing is told so at once. The paused, ended,
     * loading and unprepared adders do the same for their states.
     */
    @Override
    public void addPlayingListener(PlayerState.Playing playing) {
        if (addListener(playingListeners, playing) && currentState() instanceof StatePlaying) {
            playing.playing();
        }
    }

    @Override
    public void removePlayingListener(PlayerState.Playing playing) {
        playingListeners.remove(playing);
    }

    @Override
    public void addPausedListener(PlayerState.Paused paused) {
        if (addListener(pausedListeners, paused) && currentState() instanceof StatePaused) {
            paused.paused();
        }
    }

    @Override
    public void removePausedListener(PlayerState.Paused paused) {
        pausedListeners.remove(paused);
    }

    /**
     * Error and error-state listeners get no replay; they hear only errors raised after they are
     * added.
     */
    @Override
    public void addErrorListener(ErrorListener errorListener) {
        addListener(errorListeners, errorListener);
    }

    @Override
    public void removeErrorListener(ErrorListener errorListener) {
        errorListeners.remove(errorListener);
    }

    @Override
    public void addEndedListener(PlayerState.Ended ended) {
        if (addListener(endedListeners, ended) && currentState() instanceof StateEnded) {
            ended.ended();
        }
    }

    @Override
    public void removeEndedListener(PlayerState.Ended ended) {
        endedListeners.remove(ended);
    }

    /**
     * A listener added while media is loaded is told its metadata at once.
     */
    @Override
    public void addMetadataListener(final MetadataListener metadataListener) {
        // Null and an already registered listener are ignored, and each new one gets its own
        // consumer on the bus.
        if (metadataListener != null && !metadataListeners.containsKey(metadataListener)) {
            EventBus.Consumer<MediaMetadata> consumer = new EventBus.Consumer<MediaMetadata>() {
                @Override
                public void invoke(MediaMetadata metadata) {
                    metadataListener.metadataUpdated(metadata);
                }
            };
            metadataListeners.put(metadataListener, consumer);
            eventBus.register(MediaMetadata.class, consumer);
        }
    }

    @Override
    public void removeMetadataListener(MetadataListener metadataListener) {
        // Removing a listener that was never added finds no consumer and does nothing.
        EventBus.Consumer<MediaMetadata> consumer = metadataListeners.remove(metadataListener);
        if (consumer != null) {
            eventBus.unregister(MediaMetadata.class, consumer);
        }
    }

    @Override
    public void addLoadingListener(PlayerState.Loading loading) {
        if (addListener(loadingListeners, loading) && isLoading(currentState())) {
            loading.loading();
        }
    }

    @Override
    public void removeLoadingListener(PlayerState.Loading loading) {
        loadingListeners.remove(loading);
    }

    @Override
    public void addSubtitlesStatusListener(SubtitlesStatusListener subtitlesStatusListener) {
        // A new subtitles listener is told the current status at once, which may also show the
        // subtitles.
        if (addListener(subtitlesStatusListeners, subtitlesStatusListener)) {
            notifySubtitlesStatus(subtitlesStatusListener);
        }
    }

    @Override
    public void removeSubtitleStatusListener(SubtitlesStatusListener subtitlesStatusListener) {
        subtitlesStatusListeners.remove(subtitlesStatusListener);
    }

    @Override
    public void addMediaEncodingListener(MediaEncodingListener mediaEncodingListener) {
        addListener(mediaEncodingListeners, mediaEncodingListener);
    }

    @Override
    public void removeMediaEncodingListener(MediaEncodingListener mediaEncodingListener) {
        mediaEncodingListeners.remove(mediaEncodingListener);
    }

    @Override
    public void addUnpreparedListener(PlayerState.Unprepared unprepared) {
        if (addListener(unpreparedListeners, unprepared) && currentState() instanceof StateUnprepared) {
            unprepared.unprepared();
        }
    }

    @Override
    public void removeUnpreparedListener(PlayerState.Unprepared unprepared) {
        unpreparedListeners.remove(unprepared);
    }

    @Override
    public void addErrorStateListener(PlayerState.Error error) {
        addListener(errorStateListeners, error);
    }

    @Override
    public void removeErrorStateListener(PlayerState.Error error) {
        errorStateListeners.remove(error);
    }

    /**
     * A log message with fixed text, used for the state changes and errors logged above.
     */
    private static final class LogMessage implements Logger.LogMessage {
        private final String message;

        LogMessage(String message) {
            this.message = message;
        }

        @Override
        public String createLogMessage() {
            return message;
        }
    }
}
