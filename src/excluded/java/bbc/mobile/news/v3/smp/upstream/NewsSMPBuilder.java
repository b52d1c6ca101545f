/*
 * Assembles a ready-to-use SMP player, a NewsSMPFacade, from Android services and player-library
 * parts. Callers start with create, may override a few collaborators with the fluent setters, then
 * call build. The constructor fills most fields with defaults. build creates each collaborator
 * still null, keeps it in its field, and constructs the facade. It then registers the plugins and
 * wires telephony handling, audio focus and content-type monitoring to the new player. Because the
 * fields outlive a build, a second build on the same builder reuses the collaborators created by
 * the first.
 */
package bbc.mobile.news.v3.smp.upstream;

import android.content.Context;
import android.media.AudioManager;
import android.os.Build;

import com.google.android.exoplayer.ExoPlayer;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Executor;

import uk.co.quarator.eventbus.EventBus;
import uk.co.quarator.httpclient.useragent.UserAgent;
import uk.co.quarator.mediaselector.MediaSelectorClient;
import uk.co.quarator.smpan.CanManageExoPlayer;
import uk.co.quarator.smpan.DefaultExecutor;
import uk.co.quarator.smpan.ExoPlayerSurfaceManager;
import uk.co.quarator.smpan.SMP;
import uk.co.quarator.smpan.MediaSelectorBaseUrl;
import uk.co.quarator.smpan.SMPFacade;
import uk.co.quarator.smpan.SecureMediaSelectorBaseUrl;
import uk.co.quarator.smpan.audio.AndroidAudioFocus;
import uk.co.quarator.smpan.audio.AudioFocus;
import uk.co.quarator.smpan.audio.AudioFocusController;
import uk.co.quarator.smpan.logging.AndroidLogger;
import uk.co.quarator.smpan.logging.Logger;
import uk.co.quarator.smpan.media.resolution.PlayableContentManager;
import uk.co.quarator.smpan.monitoring.AndroidSDKVersionProvider;
import uk.co.quarator.smpan.monitoring.Clock;
import uk.co.quarator.smpan.monitoring.ContentTypeMonitoringMediator;
import uk.co.quarator.smpan.monitoring.MonitoringClient;
import uk.co.quarator.smpan.monitoring.SMPVersionProvider;
import uk.co.quarator.smpan.monitoring.SystemClock;
import uk.co.quarator.smpan.monitoring.UserAgentDecorator;
import uk.co.quarator.smpan.monitoring.sumologic.BackgroundExecutorNetworkClient;
import uk.co.quarator.smpan.monitoring.sumologic.SumoLogicMonitoringClient;
import uk.co.quarator.smpan.playback.abstraction.DecoderFactory;
import uk.co.quarator.smpan.playback.exo.ExoDecoderFactory;
import uk.co.quarator.smpan.playback.exo.TrackRendererBuilderFactory;
import uk.co.quarator.smpan.playercontroller.BBCExoPlayerFactory;
import uk.co.quarator.smpan.preferences.Persistence;
import uk.co.quarator.smpan.preferences.SharedUserPreferences;
import uk.co.quarator.smpan.stats.av.AVStatisticsProvider;
import uk.co.quarator.smpan.stats.ui.UserInteractionStatisticsProvider;
import uk.co.quarator.smpan.subtitles.SubtitlesSource;
import uk.co.quarator.smpan.telephony.PhoneStateBroadcastReceiverRegisterer;
import uk.co.quarator.smpan.telephony.TelephonyManagement;
import uk.co.quarator.smpan.timing.Interval;
import uk.co.quarator.smpan.timing.PeriodicExecutor;
import uk.co.quarator.smpan.ui.BroadcastReceiverRegisterer;
import uk.co.quarator.smpan.ui.config.EmbeddedUiConfigOptions;
import uk.co.quarator.smpan.ui.config.FullScreenUiConfigOptions;
import uk.co.quarator.smpan.ui.config.UiConfigOptions;
import uk.co.quarator.smpan.ui.fullscreen.AndroidUINavigationController;
import uk.co.quarator.smpan.ui.fullscreen.EmbeddedToFullScreenActivityWithModeAction;
import uk.co.quarator.smpan.ui.fullscreen.UINavigationController;
import uk.co.quarator.smpan.ui.placeholder.ASyncTaskArtworkFetcher;
import uk.co.quarator.smpan.ui.placeholder.ArtworkFetcher;
import uk.co.quarator.smpan.ui.playoutwindow.PlayoutWindow;
import uk.co.quarator.smpan.ui.systemui.SystemUIControlPluginFactory;

public final class NewsSMPBuilder {

    public MediaSelectorBaseUrl mediaSelectorBaseUrl;
    public SecureMediaSelectorBaseUrl secureMediaSelectorBaseUrl;
    private DecoderFactory decoderFactory;
    private ExoPlayerSurfaceManager surfaceManager;
    private CanManageExoPlayer canManageExoPlayer;
    private TrackRendererBuilderFactory trackRendererBuilderFactory;
    private MonitoringClient monitoringClient;
    private Persistence persistence;
    private BroadcastReceiverRegisterer broadcastReceiverRegisterer;
    /**
     * Package-private rather than private, so code in this package can swap the ExoPlayer source
     * before build. It is read only when build has to create the default decoder factory.
     */
    BBCExoPlayerFactory bbcExoPlayerFactory;
    private Executor executor;
    private Logger logger;
    private Clock clock;
    /**
     * The single Android context from which build derives preferences storage, the artwork cache
     * directory, the audio service, phone-state registration and the full-screen action.
     */
    private final Context context;
    private AudioFocus audioFocus;
    /**
     * Holds the caller's plugin factories in the order added; build appends the system UI plugin
     * to this list and removes it again after registration.
     */
    private List<PlayoutWindow.PluginFactory> pluginFactories;
    private final UserAgent userAgent;
    private final AVStatisticsProvider avStatisticsProvider;
    private final UserInteractionStatisticsProvider userInteractionStatisticsProvider;
    private final SubtitlesSource subtitlesSource;
    private final EventBus eventBus;
    private MediaSelectorClient mediaSelectorClient;
    private Interval progressUpdateInterval;
    private Interval statisticsSenderInterval;
    private Interval liveToleranceInterval;
    private PeriodicExecutor periodicExecutor;

    /**
     * These five stay null unless a setter fills them. build creates defaults for whichever are
     * still null, and the defaults then stick for later builds.
     */
    private UINavigationController.EmbeddedToFullScreenAction embeddedToFullScreenAction;
    private UiConfigOptions embeddedUiConfigOptions;
    private UiConfigOptions fullScreenUiConfigOptions;
    private ArtworkFetcher artworkFetcher;
    private PlayoutWindowComposer.TransportControlsProvider transportControlsProvider;

    /**
     * Private, so instances come only from create, which forwards every argument unchanged.
     */
    private NewsSMPBuilder(Context context, UserAgent userAgent,
            AVStatisticsProvider avStatisticsProvider,
            UserInteractionStatisticsProvider userInteractionStatisticsProvider,
            MediaSelectorClient mediaSelectorClient, PeriodicExecutor periodicExecutor) {
        this.context = context;
        pluginFactories = new ArrayList<>();
        // The caller's user agent is wrapped with the version string "LOCAL" and the device's
        // Android release. Only this decorated agent is stored, so renderer builders and the
        // default monitoring client see the wrapped one.
        this.userAgent =
                new UserAgentDecorator().decorate(new SMPVersionProvider() {
                    @Override
                    public String getVersion() {
                        return "LOCAL";
                    }
                }, new AndroidSDKVersionProvider() {
                    @Override
                    public String getVersion() {
                        return Build.VERSION.RELEASE;
                    }
                }, userAgent);
        this.avStatisticsProvider = avStatisticsProvider;
        this.userInteractionStatisticsProvider = userInteractionStatisticsProvider;
        // One ExoPlayerSurfaceManager fills three roles. It is the surface manager handed to the
        // facade, the CanManageExoPlayer given to the decoder factory, and the subtitles source,
        // so all three stay the same object.
        surfaceManager = new ExoPlayerSurfaceManager();
        canManageExoPlayer = surfaceManager;
        subtitlesSource = surfaceManager;
        bbcExoPlayerFactory = new BBCExoPlayerFactory() {
            @Override
            public ExoPlayer createExoPlayer() {
                // The argument is the renderer count ExoPlayer's factory allocates for each new
                // player.
                return ExoPlayer.Factory.newInstance(3);
            }
        };
        logger = new AndroidLogger();
        clock = new SystemClock();
        mediaSelectorBaseUrl = new MediaSelectorBaseUrl();
        secureMediaSelectorBaseUrl = new SecureMediaSelectorBaseUrl();
        // Statistics sending and progress updates both tick every 1000 ms. The live tolerance set
        // below is 5000 ms.
        statisticsSenderInterval = Interval.fromMilliseconds(1000L);
        progressUpdateInterval = Interval.fromMilliseconds(1000L);
        this.periodicExecutor = periodicExecutor;
        // Left null here; build then supplies an ASyncTaskArtworkFetcher on the app cache
        // directory unless setArtworkFetcher was called.
        artworkFetcher = null;
        // One bus per builder, shared by every facade it builds; build clears it first, so
        // handlers from an earlier player are dropped.
        eventBus = new EventBus();
        liveToleranceInterval = Interval.fromMilliseconds(5000L);
        this.mediaSelectorClient = mediaSelectorClient;
    }

    public static NewsSMPBuilder create(Context context, UserAgent userAgent,
            AVStatisticsProvider avStatisticsProvider,
            UserInteractionStatisticsProvider userInteractionStatisticsProvider,
            MediaSelectorClient mediaSelectorClient, PeriodicExecutor periodicExecutor) {
        return new NewsSMPBuilder(context, userAgent, avStatisticsProvider,
                userInteractionStatisticsProvider, mediaSelectorClient, periodicExecutor);
    }

    /**
     * Appends in argument order and keeps duplicates, so a factory passed twice is registered
     * twice. A null array throws NullPointerException from Collections.addAll.
     */
    public final NewsSMPBuilder addPlugins(PlayoutWindow.PluginFactory... pluginFactories) {
        Collections.addAll(this.pluginFactories, pluginFactories);
        return this;
    }

    public final NewsSMPBuilder setTransportControlsProvider(PlayoutWindowComposer.TransportControlsProvider transportControlsProvider) {
        this.transportControlsProvider = transportControlsProvider;
        return this;
    }

    public final NewsSMPBuilder setEmbeddedUiConfigOptions(UiConfigOptions embeddedUiConfigOptions) {
        this.embeddedUiConfigOptions = embeddedUiConfigOptions;
        return this;
    }

    public final NewsSMPBuilder setArtworkFetcher(ArtworkFetcher artworkFetcher) {
        this.artworkFetcher = artworkFetcher;
        return this;
    }

    public final NewsSMPBuilder setMonitoringClient(MonitoringClient monitoringClient) {
        this.monitoringClient = monitoringClient;
        return this;
    }

    /**
     * Returns a new facade on every call. Defaults created here are saved in fields, so for
     * example a second build reuses the same monitoring client and preferences.
     */
    public SMP build() {
        eventBus.clear();
        // Renderer builders are registered only when the factory is first created, so repeated
        // builds do not add them again.
        if (trackRendererBuilderFactory == null) {
            trackRendererBuilderFactory = new TrackRendererBuilderFactory();
            PlayableContentManager.addRendererBuilders(trackRendererBuilderFactory, context, userAgent);
        }
        if (monitoringClient == null) {
            BackgroundExecutorNetworkClient networkClient = new BackgroundExecutorNetworkClient();
            // The default monitoring client flushes on the shared periodic executor every 60000
            // ms, one minute.
            Interval interval = Interval.fromMilliseconds(60000L);
            monitoringClient = new SumoLogicMonitoringClient(networkClient, periodicExecutor, interval, userAgent);
        }
        if (persistence == null) {
            persistence = new SharedUserPreferences(context);
        }
        if (executor == null) {
            executor = new DefaultExecutor();
        }
        // This runs after the caller's plugins were added, so the system UI plugin registers last.
        // It is taken out again once registered, so a later build on the same builder registers it
        // once.
        addDefaultPlugins();
        if (embeddedToFullScreenAction == null) {
            embeddedToFullScreenAction = new EmbeddedToFullScreenActivityWithModeAction(context);
        }
        // A fresh navigation controller is made for every build, but it wraps the same stored
        // full-screen action.
        AndroidUINavigationController navigationController = new AndroidUINavigationController(
                embeddedToFullScreenAction);
        if (embeddedUiConfigOptions == null) {
            embeddedUiConfigOptions = new EmbeddedUiConfigOptions();
        }
        if (fullScreenUiConfigOptions == null) {
            fullScreenUiConfigOptions = new FullScreenUiConfigOptions();
        }
        if (artworkFetcher == null) {
            artworkFetcher = new ASyncTaskArtworkFetcher(context.getCacheDir());
        }
        if (transportControlsProvider == null) {
            transportControlsProvider = new AndroidPlayoutWindowBuilder();
        }
        if (decoderFactory == null) {
            decoderFactory = new ExoDecoderFactory(bbcExoPlayerFactory, trackRendererBuilderFactory, clock, canManageExoPlayer);
        }
        // The facade receives the surface manager in both the surfaces and subtitles slots. The
        // null argument fills the FullScreenOnlyAction slot.
        SMPFacade smp = new NewsSMPFacade(decoderFactory, mediaSelectorClient, logger, avStatisticsProvider, userInteractionStatisticsProvider, periodicExecutor, progressUpdateInterval, statisticsSenderInterval, surfaceManager, monitoringClient, clock, subtitlesSource, persistence, artworkFetcher, navigationController, eventBus, null, executor, embeddedUiConfigOptions, fullScreenUiConfigOptions, liveToleranceInterval, transportControlsProvider);
        // Registration follows list order, so caller plugins come first and the system UI plugin
        // last.
        for (PlayoutWindow.PluginFactory pluginFactory : pluginFactories) {
            smp.registerPlugin(pluginFactory);
        }
        // The list can never be empty here, because addDefaultPlugins has just appended one entry.
        // The removed element is therefore that system UI factory.
        pluginFactories.remove(pluginFactories.size() - 1);
        // The registerer defaults to phone-state broadcasts on the builder's context and is then
        // kept for later builds, as is the audio focus below.
        if(broadcastReceiverRegisterer == null){
            broadcastReceiverRegisterer = new PhoneStateBroadcastReceiverRegisterer(context);
        }
        new TelephonyManagement(smp, broadcastReceiverRegisterer);
        if(audioFocus == null){
            // The audio service is looked up from the context and cast to AudioManager for the
            // Android focus wrapper.
            audioFocus = new AndroidAudioFocus((AudioManager)context.getSystemService(Context.AUDIO_SERVICE));
        }
        new AudioFocusController(audioFocus, smp);
        // The listener reports content types to the same monitoring client the facade was given,
        // whether supplied by the caller or the SumoLogic default.
        ContentTypeMonitoringMediator metadataListener = new ContentTypeMonitoringMediator(monitoringClient);
        smp.addMetadataListener(metadataListener);
        return smp;
    }

    /**
     * Called once per build, after the caller's plugins are in the list.
     */
    private void addDefaultPlugins() {
        pluginFactories.add(new SystemUIControlPluginFactory());
    }
}
