/*
 * Wraps a built SMP so the same object also serves as the SMPUserInterfaceWrapper UI layer. Each
 * SMP method here forwards its argument unchanged to the wrapped player, so playback commands and
 * listener registrations act on that inner SMP. Builder gathers a context, analytics and embedded
 * UI options plus optional settings, fills in defaults, and builds the SMP through SMPBuilder.
 * Only when a TransportControlsProvider was set does build register plugins and return this
 * wrapper; otherwise it returns the plain SMP and the added plugin factories are never used.
 */
package bbc.mobile.news.v3.smp.upstream;

import android.content.Context;

import bbc.mobile.news.v3.common.analytics.AnalyticsManager;
import bbc.mobile.news.v3.media.LoggingUserInteractionStatisticsProvider;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executor;

import uk.co.quarator.httpclient.useragent.UserAgent;
import uk.co.quarator.mediaselector.MediaSelectorClient;
import uk.co.quarator.mediaselector.MediaSet;
import uk.co.quarator.mediaselector.request.MediaSelectorRequestParameters;
import uk.co.quarator.smpan.DefaultExecutor;
import uk.co.quarator.smpan.MediaSelectorBaseUrl;
import uk.co.quarator.smpan.SMP;
import uk.co.quarator.smpan.SMPBuilder;
import uk.co.quarator.smpan.SMPMediaSelectorConfiguration;
import uk.co.quarator.smpan.SMPObservable;
import uk.co.quarator.smpan.SecureMediaSelectorBaseUrl;
import uk.co.quarator.smpan.media.PlayRequest;
import uk.co.quarator.smpan.monitoring.MonitoringClient;
import uk.co.quarator.smpan.playercontroller.media.MediaPosition;
import uk.co.quarator.smpan.stats.echo.EchoAVStatisticsProvider;
import uk.co.quarator.smpan.ui.PluginRegistry;
import uk.co.quarator.smpan.ui.config.FullScreenUiConfigOptions;
import uk.co.quarator.smpan.ui.config.UiConfigOptions;
import uk.co.quarator.smpan.ui.placeholder.ASyncTaskArtworkFetcher;
import uk.co.quarator.smpan.ui.placeholder.ArtworkFetcher;
import uk.co.quarator.smpan.ui.playoutwindow.PlayoutWindow;
import uk.co.quarator.smpan.ui.systemui.SystemUIControlPluginFactory;

public class NewsSMPWrapper extends SMPUserInterfaceWrapper implements SMP {

    /**
     * The inner player that every SMP method below forwards to; the same instance is also handed
     * to the superclass.
     */
    private final SMP wrappedSmp;
    private final PluginRegistry pluginRegistry2;

    /**
     * Private, so Builder.build is the only place shown that creates the wrapper, always with the
     * executor and UI options it used to build the inner SMP.
     */
    private NewsSMPWrapper(SMP smp, ArtworkFetcher artworkFetcher, Executor uiExecutor, UiConfigOptions embeddedUiConfigOptions, UiConfigOptions fullscreenUiConfigOptions, PlayoutWindowComposer.TransportControlsProvider transportControlsProvider, PluginRegistry pluginRegistry) {
        super(smp, artworkFetcher, uiExecutor, embeddedUiConfigOptions, fullscreenUiConfigOptions, transportControlsProvider, pluginRegistry);
        wrappedSmp = smp;
        pluginRegistry2 = pluginRegistry;
    }

    @Override
    public void load(PlayRequest playRequest) {
        // Adds no behaviour of its own; the same pattern holds for every forwarding method down to
        // removeErrorStateListener.
        wrappedSmp.load(playRequest);
    }

    @Override
    public void loadFullScreen(PlayRequest playRequest) {
        wrappedSmp.loadFullScreen(playRequest);
    }

    @Override
    public void play() {
        wrappedSmp.play();
    }

    @Override
    public void stop() {
        wrappedSmp.stop();
    }

    @Override
    public void pause() {
        wrappedSmp.pause();
    }

    @Override
    public void seekTo(MediaPosition mediaPosition) {
        wrappedSmp.seekTo(mediaPosition);
    }

    @Override
    public void subtitlesOn() {
        wrappedSmp.subtitlesOn();
    }

    @Override
    public void subtitlesOff() {
        wrappedSmp.subtitlesOff();
    }

    @Override
    public void addProgressListener(SMPObservable.ProgressListener progressListener) {
        wrappedSmp.addProgressListener(progressListener);
    }

    @Override
    public void removeProgressListener(SMPObservable.ProgressListener progressListener) {
        wrappedSmp.removeProgressListener(progressListener);
    }

    @Override
    public void addStoppingListener(SMPObservable.PlayerState.Stopped stopped) {
        wrappedSmp.addStoppingListener(stopped);
    }

    @Override
    public void removeStoppingListener(SMPObservable.PlayerState.Stopped stopped) {
        wrappedSmp.removeStoppingListener(stopped);
    }

    @Override
    public void addPlayingListener(SMPObservable.PlayerState.Playing playing) {
        wrappedSmp.addPlayingListener(playing);
    }

    @Override
    public void removePlayingListener(SMPObservable.PlayerState.Playing playing) {
        wrappedSmp.removePlayingListener(playing);
    }

    @Override
    public void addPausedListener(SMPObservable.PlayerState.Paused paused) {
        wrappedSmp.addPausedListener(paused);
    }

    @Override
    public void removePausedListener(SMPObservable.PlayerState.Paused paused) {
        wrappedSmp.removePausedListener(paused);
    }

    @Override
    public void addErrorListener(SMPObservable.ErrorListener errorListener) {
        wrappedSmp.addErrorListener(errorListener);
    }

    @Override
    public void removeErrorListener(SMPObservable.ErrorListener errorListener) {
        wrappedSmp.removeErrorListener(errorListener);
    }

    @Override
    public void addEndedListener(SMPObservable.PlayerState.Ended ended) {
        wrappedSmp.addEndedListener(ended);
    }

    @Override
    public void removeEndedListener(SMPObservable.PlayerState.Ended ended) {
        wrappedSmp.removeEndedListener(ended);
    }

    @Override
    public void addMetadataListener(SMPObservable.MetadataListener metadataListener) {
        wrappedSmp.addMetadataListener(metadataListener);
    }

    @Override
    public void removeMetadataListener(SMPObservable.MetadataListener metadataListener) {
        wrappedSmp.removeMetadataListener(metadataListener);
    }

    @Override
    public void addLoadingListener(SMPObservable.PlayerState.Loading loading) {
        wrappedSmp.addLoadingListener(loading);
    }

    @Override
    public void removeLoadingListener(SMPObservable.PlayerState.Loading loading) {
        wrappedSmp.removeLoadingListener(loading);
    }

    @Override
    public void addSubtitlesStatusListener(SMPObservable.SubtitlesStatusListener subtitlesStatusListener) {
        wrappedSmp.addSubtitlesStatusListener(subtitlesStatusListener);
    }

    @Override
    public void removeSubtitleStatusListener(SMPObservable.SubtitlesStatusListener subtitlesStatusListener) {
        wrappedSmp.removeSubtitleStatusListener(subtitlesStatusListener);
    }

    @Override
    public void addMediaEncodingListener(SMPObservable.MediaEncodingListener mediaEncodingListener) {
        wrappedSmp.addMediaEncodingListener(mediaEncodingListener);
    }

    @Override
    public void removeMediaEncodingListener(SMPObservable.MediaEncodingListener mediaEncodingListener) {
        wrappedSmp.removeMediaEncodingListener(mediaEncodingListener);
    }

    @Override
    public void addUnpreparedListener(SMPObservable.PlayerState.Unprepared unprepared) {
        wrappedSmp.addUnpreparedListener(unprepared);
    }

    @Override
    public void removeUnpreparedListener(SMPObservable.PlayerState.Unprepared unprepared) {
        wrappedSmp.removeUnpreparedListener(unprepared);
    }

    @Override
    public void addErrorStateListener(SMPObservable.PlayerState.Error error) {
        wrappedSmp.addErrorStateListener(error);
    }

    @Override
    public void removeErrorStateListener(SMPObservable.PlayerState.Error error) {
        wrappedSmp.removeErrorStateListener(error);
    }


    public static class Builder {

        /**
         * Kept in insertion order and registered in that order in build, after the system UI
         * plugin factory.
         */
        private List<PlayoutWindow.PluginFactory> pluginFactories = new ArrayList<PlayoutWindow.PluginFactory>();

        private final Context context;
        private final AnalyticsManager analyticsManager;
        /**
         * Passed both to SMPBuilder and to the wrapper, so the embedded UI and the inner player
         * share one set of options.
         */
        private final UiConfigOptions embeddedUiConfigOptions;
        private ArtworkFetcher artworkFetcher;
        /**
         * Left null means build uses "plain" as the transferformat request parameter.
         */
        private String transferFormat;
        /**
         * Optional; build passes it to SMPBuilder only when it is non-null.
         */
        private MonitoringClient monitoringClient;
        /**
         * Decides whether build wraps the player; when null, build returns the unwrapped SMP.
         */
        private PlayoutWindowComposer.TransportControlsProvider transportControlsProvider;

        public Builder(
                Context context,
                AnalyticsManager analyticsManager,
                UiConfigOptions embeddedUiConfigOptions) {
            this.context = context;
            this.analyticsManager = analyticsManager;
            this.embeddedUiConfigOptions = embeddedUiConfigOptions;
        }

        public Builder addPluginFactory(PlayoutWindow.PluginFactory pluginFactory) {
            pluginFactories.add(pluginFactory);
            return this;
        }

        public Builder setArtworkFetcher(ArtworkFetcher artworkFetcher) {
            this.artworkFetcher = artworkFetcher;
            return this;
        }

        /**
         * The annotation declares no allowed values, so any String is accepted here.
         */
        public Builder setTransferFormat(@NewsSMPWrapper.Builder.TransferFormat String transferFormat) {
            this.transferFormat = transferFormat;
            return this;
        }

        public Builder setMonitoringClient(MonitoringClient monitoringClient) {
            this.monitoringClient = monitoringClient;
            return this;
        }

        public Builder setTransportControlsProvider(PlayoutWindowComposer.TransportControlsProvider transportControlsProvider) {
            this.transportControlsProvider = transportControlsProvider;
            return this;
        }

        /**
         * With no setters called, build uses an artwork fetcher in the cache directory,
         * transferformat "plain", no monitoring client, and returns the inner SMP without a
         * wrapper.
         */
        public SMP build() {

            ArtworkFetcher artworkFetcher = (this.artworkFetcher == null) ? createDefaultArtworkFetcher() : this.artworkFetcher;
            String transferFormat = (this.transferFormat == null) ? "plain" : this.transferFormat;
            // One executor serves as the SMP's UI executor, the PluginRegistry's executor and the
            // wrapper's UI executor.
            Executor executor = new DefaultExecutor();
            // A new FullScreenUiConfigOptions is made on each build and given both to SMPBuilder
            // and to the wrapper.
            UiConfigOptions uiFullScreenUiConfigOptions = new FullScreenUiConfigOptions();
            SMPBuilder builder = SMPBuilder.create(context,
                    USER_AGENT,
                    new EchoAVStatisticsProvider(analyticsManager.getEchoClient()),
                    new LoggingUserInteractionStatisticsProvider());
            builder.withArtworkFetcher(artworkFetcher);
            builder.withUiExecutor(executor);
            builder.withEmbeddedUiConfigOptions(embeddedUiConfigOptions);
            builder.withFullScreenUiConfigOptions(uiFullScreenUiConfigOptions);
            // The media selector client's default request parameters carry the chosen transfer
            // format.
            builder.withMediaSelectorClient(new MediaSelectorClient.MediaSelectorClientBuilder()
                    .withConfig(createMediaSelectorConfiguration(transferFormat)).build());

            if (monitoringClient != null) {
                builder.withMonitoringClient(monitoringClient);
            }


            SMP smp = builder.build();

            if (transportControlsProvider != null) {
                // The registry is bound to the inner SMP, built before the wrapper exists.
                PluginRegistry pluginRegistry = new PluginRegistry(smp, executor);
                // SystemUIControlPluginFactory is always registered first, before the factories
                // added through addPluginFactory.
                pluginRegistry.register(new SystemUIControlPluginFactory());

                    for (PlayoutWindow.PluginFactory pluginFactory : pluginFactories) {
                        pluginRegistry.register(pluginFactory);
                    }

                // Returned as the SMP interface, so callers see the same type whether or not
                // wrapping happened.
                smp = new NewsSMPWrapper(smp, artworkFetcher, executor, embeddedUiConfigOptions, uiFullScreenUiConfigOptions, transportControlsProvider, pluginRegistry);
            }
            return smp;
        }

        private ArtworkFetcher createDefaultArtworkFetcher() {
            // Artwork is fetched into the context's cache directory.
            return new ASyncTaskArtworkFetcher(context.getCacheDir());
        }

        /**
         * Anonymous subclass that overrides the default request parameters and the media set;
         * transferFormat is captured as final.
         */
        private SMPMediaSelectorConfiguration createMediaSelectorConfiguration(final String transferFormat) {
            return new SMPMediaSelectorConfiguration(
                    new MediaSelectorBaseUrl(),
                    new SecureMediaSelectorBaseUrl(),
                    USER_AGENT.toString()
            ) {
                @Override
                public MediaSelectorRequestParameters getDefaultParameters() {
                    MediaSelectorRequestParameters mediaSelectorRequestParameters = new MediaSelectorRequestParameters();
                    // Every request built from these defaults carries transferformat with the
                    // value resolved in build, for example "plain" when none was set.
                    mediaSelectorRequestParameters.addParameter("transferformat", transferFormat);
                    return mediaSelectorRequestParameters;
                }

                @Override
                public MediaSet getMediaSet() {
                    // A fixed media set name, the same for every player this builder makes.
                    return MediaSet.fromString("journalism-http-mobile");
                }
            };
        }

        /**
         * Static and shared: SMPBuilder receives the object, while the media selector
         * configuration receives its toString().
         */
        private static final UserAgent USER_AGENT = new UserAgent("Acme Reader Android 4.2.0.45 RUSSIAN", "107410 russian");

        /**
         * SOURCE retention drops the annotation at compile time; it only marks setTransferFormat's
         * parameter.
         */
        @Retention(RetentionPolicy.SOURCE)
        public @interface TransferFormat {
        }
    }
}
