/*
 * Collects a player's optional parts and then builds it. build creates the shared pieces: one
 * periodic executor, one clock, one surface manager and the filled renderer builder factory. It
 * passes them, with each given part or its default, into the facade. It then wires the full-screen
 * action, the system UI plugin, telephony, audio focus and content-type monitoring to the finished
 * player. The user agent is decorated once in the constructor, so every part given it here gets
 * the decorated one. Each with method replaces its value and returns the builder for chaining, and
 * each build call makes a new set of objects.
 */
package uk.co.quarator.smpan;

import android.content.Context;
import android.media.AudioManager;
import android.os.Build;

import com.google.android.exoplayer.ExoPlayer;

import java.util.concurrent.Executor;

import uk.co.quarator.eventbus.EventBus;
import uk.co.quarator.httpclient.useragent.UserAgent;
import uk.co.quarator.mediaselector.MediaSelectorClient;
import uk.co.quarator.smpan.audio.AndroidAudioFocus;
import uk.co.quarator.smpan.audio.AudioFocusController;
import uk.co.quarator.smpan.logging.AndroidLogger;
import uk.co.quarator.smpan.media.resolution.PlayableContentManager;
import uk.co.quarator.smpan.monitoring.AndroidSDKVersionProvider;
import uk.co.quarator.smpan.monitoring.ContentTypeMonitoringMediator;
import uk.co.quarator.smpan.monitoring.MonitoringClient;
import uk.co.quarator.smpan.monitoring.SMPVersionProvider;
import uk.co.quarator.smpan.monitoring.SystemClock;
import uk.co.quarator.smpan.monitoring.UserAgentDecorator;
import uk.co.quarator.smpan.monitoring.sumologic.BackgroundExecutorNetworkClient;
import uk.co.quarator.smpan.monitoring.sumologic.SumoLogicMonitoringClient;
import uk.co.quarator.smpan.playback.exo.ExoDecoderFactory;
import uk.co.quarator.smpan.playback.exo.TrackRendererBuilderFactory;
import uk.co.quarator.smpan.playercontroller.BBCExoPlayerFactory;
import uk.co.quarator.smpan.preferences.SharedUserPreferences;
import uk.co.quarator.smpan.stats.av.AVStatisticsProvider;
import uk.co.quarator.smpan.stats.ui.UserInteractionStatisticsProvider;
import uk.co.quarator.smpan.telephony.PhoneStateBroadcastReceiverRegisterer;
import uk.co.quarator.smpan.telephony.TelephonyManagement;
import uk.co.quarator.smpan.timing.HandlerPeriodicExecutor;
import uk.co.quarator.smpan.timing.Interval;
import uk.co.quarator.smpan.timing.PeriodicExecutor;
import uk.co.quarator.smpan.ui.config.EmbeddedUiConfigOptions;
import uk.co.quarator.smpan.ui.config.FullScreenUiConfigOptions;
import uk.co.quarator.smpan.ui.config.UiConfigOptions;
import uk.co.quarator.smpan.ui.fullscreen.AndroidUINavigationController;
import uk.co.quarator.smpan.ui.fullscreen.EmbeddedToFullScreenActivityWithModeAction;
import uk.co.quarator.smpan.ui.placeholder.ASyncTaskArtworkFetcher;
import uk.co.quarator.smpan.ui.placeholder.ArtworkFetcher;
import uk.co.quarator.smpan.ui.systemui.SystemUIControlPluginFactory;

/**
 * Builds a player. What is not given gets a default: the media selector's own configuration, a
 * monitoring client that reports to the collector, artwork cached in the app's cache directory,
 * main-thread executors, and the embedded and full-screen window options.
 */
public final class SMPBuilder {

    private final Context context;
    private final UserAgent userAgent;
    private final AVStatisticsProvider avStatisticsProvider;
    private final UserInteractionStatisticsProvider userInteractionStatisticsProvider;
    /**
     * These six stay null unless a with method sets them, and build replaces each null with a
     * default.
     */
    private ArtworkFetcher artworkFetcher;
    private Executor uiExecutor;
    private UiConfigOptions embeddedUiConfigOptions;
    private UiConfigOptions fullScreenUiConfigOptions;
    private MediaSelectorClient mediaSelectorClient;
    private MonitoringClient monitoringClient;

    private SMPBuilder(Context context, UserAgent userAgent, AVStatisticsProvider avStatisticsProvider,
                       UserInteractionStatisticsProvider userInteractionStatisticsProvider) {
        this.context = context;
        // Wraps the caller's user agent with two version providers: the player's VERSION constant
        // and the device's Android release.
        this.userAgent = new UserAgentDecorator().decorate(new SMPVersionProvider() {
            @Override
            public String getVersion() {
                return SMP.PlayerMetadata.VERSION;
            }
        }, new AndroidSDKVersionProvider() {
            @Override
            public String getVersion() {
                return Build.VERSION.RELEASE;
            }
        }, userAgent);
        this.avStatisticsProvider = avStatisticsProvider;
        this.userInteractionStatisticsProvider = userInteractionStatisticsProvider;
    }

    public static SMPBuilder create(Context context, UserAgent userAgent, AVStatisticsProvider avStatisticsProvider,
                                    UserInteractionStatisticsProvider userInteractionStatisticsProvider) {
        // The constructor is private, so building starts here.
        return new SMPBuilder(context, userAgent, avStatisticsProvider, userInteractionStatisticsProvider);
    }

    public SMPBuilder withArtworkFetcher(ArtworkFetcher artworkFetcher) {
        this.artworkFetcher = artworkFetcher;
        return this;
    }

    /**
     * Where listeners of the player's views are called.
     */
    public SMPBuilder withUiExecutor(Executor uiExecutor) {
        this.uiExecutor = uiExecutor;
        return this;
    }

    public SMPBuilder withEmbeddedUiConfigOptions(UiConfigOptions embeddedUiConfigOptions) {
        this.embeddedUiConfigOptions = embeddedUiConfigOptions;
        return this;
    }

    public SMPBuilder withFullScreenUiConfigOptions(UiConfigOptions fullScreenUiConfigOptions) {
        this.fullScreenUiConfigOptions = fullScreenUiConfigOptions;
        return this;
    }

    public SMPBuilder withMediaSelectorClient(MediaSelectorClient mediaSelectorClient) {
        this.mediaSelectorClient = mediaSelectorClient;
        return this;
    }

    public SMPBuilder withMonitoringClient(MonitoringClient monitoringClient) {
        this.monitoringClient = monitoringClient;
        return this;
    }

    public SMP build() {
        PeriodicExecutor periodicExecutor = new HandlerPeriodicExecutor();
        TrackRendererBuilderFactory trackRendererBuilderFactory = new TrackRendererBuilderFactory();
        // Fills the renderer builder factory with the content's renderer builders, using the
        // decorated user agent, before the factory is handed to the decoder factory.
        PlayableContentManager.addRendererBuilders(trackRendererBuilderFactory, context, userAgent);
        // One surface manager serves three roles below. It goes to the decoder factory, and it is
        // both the facade's surface manager and its subtitles source, so decoders, windows and
        // subtitles meet in one object.
        ExoPlayerSurfaceManager surfaceManager = new ExoPlayerSurfaceManager();
        SystemClock clock = new SystemClock();
        // A given monitoring client wins. Otherwise the default one shares the periodic executor,
        // is given an interval of 60000 ms, and gets the decorated user agent.
        MonitoringClient monitoring = monitoringClient != null ? monitoringClient
                : new SumoLogicMonitoringClient(new BackgroundExecutorNetworkClient(), periodicExecutor, Interval.fromMilliseconds(60000), userAgent);
        EmbeddedToFullScreenActivityWithModeAction fullScreenAction = new EmbeddedToFullScreenActivityWithModeAction(context);
        // Arguments in order: decoder factory, media selector client, logger, the two statistics
        // providers, periodic executor, a 1000 ms progress interval, a 1000 ms statistics
        // interval, the surface manager, monitoring, clock, the surface manager again as subtitles
        // source, preferences, artwork, navigation, event bus, a null full-screen-only action, UI
        // executor, the two window option sets and a 5000 ms live tolerance. The null action makes
        // loadFullScreen go through the navigation controller.
        SMPFacade smp = new SMPFacade(new ExoDecoderFactory(new BBCExoPlayerFactory() {
            @Override
            public ExoPlayer createExoPlayer() {
                // ExoPlayer's factory is asked for a player with three renderers.
                return ExoPlayer.Factory.newInstance(3);
            }
        }, trackRendererBuilderFactory, clock, surfaceManager),
                mediaSelectorClient != null ? mediaSelectorClient : new MediaSelectorClient.MediaSelectorClientBuilder().build(),
                new AndroidLogger(), avStatisticsProvider, userInteractionStatisticsProvider, periodicExecutor,
                Interval.fromMilliseconds(1000), Interval.fromMilliseconds(1000), surfaceManager, monitoring, clock, surfaceManager,
                new SharedUserPreferences(context),
                artworkFetcher != null ? artworkFetcher : new ASyncTaskArtworkFetcher(context.getCacheDir()),
                new AndroidUINavigationController(fullScreenAction), new EventBus(), null,
                uiExecutor != null ? uiExecutor : new DefaultExecutor(),
                embeddedUiConfigOptions != null ? embeddedUiConfigOptions : new EmbeddedUiConfigOptions(),
                fullScreenUiConfigOptions != null ? fullScreenUiConfigOptions : new FullScreenUiConfigOptions(),
                Interval.fromMilliseconds(5000));
        // The action needs the player, which exists only now, so it is set after construction and
        // before the player is returned.
        fullScreenAction.setUserInterface(smp);
        smp.registerPlugin(new SystemUIControlPluginFactory());
        // These two are built with the player, and the builder keeps no reference to them.
        new TelephonyManagement(smp, new PhoneStateBroadcastReceiverRegisterer(context));
        new AudioFocusController(new AndroidAudioFocus((AudioManager) context.getSystemService(Context.AUDIO_SERVICE)), smp);
        // Content-type monitoring hears metadata through the same listener path as any caller.
        smp.addMetadataListener(new ContentTypeMonitoringMediator(monitoring));
        return smp;
    }
}
