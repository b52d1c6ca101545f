/*
 * Builds the two configured SMP player instances used by the media code. Both start from the news
 * wrapper builder with the shared analytics manager and default UI options, add the fallback
 * player plugin, and replace monitoring with a no-op client when analytics are turned off in
 * preferences. The default player uses the plain transfer format with Picasso artwork. The DASH
 * player fetches no artwork and takes transport controls from the caller.
 */
package bbc.mobile.news.v3.media;

import android.content.Context;

import bbc.mobile.news.v3.common.CommonManager;
import bbc.mobile.news.v3.common.util.SharedPreferencesManager;
import bbc.mobile.news.v3.smp.controls.NoopArtworkFetcher;
import bbc.mobile.news.v3.smp.upstream.NewsSMPWrapper;
import bbc.mobile.news.v3.smp.upstream.NewsUiConfigOptions;
import bbc.mobile.news.v3.smp.upstream.PlayoutWindowComposer;
import bbc.mobile.news.v3.smp.workaround.PicassoArtworkFetcher;

import uk.co.quarator.smpan.SMP;
import uk.co.quarator.smpan.fallback.BBCMediaPlayerFallbackPluginFactory;
import uk.co.quarator.smpan.monitoring.MonitoringClient;
import uk.co.quarator.smpan.playercontroller.media.TimeStamp;

public class SMPFactory {

    public static SMP createDefaultPlayer(final Context context) {
        NewsSMPWrapper.Builder builder = new NewsSMPWrapper.Builder(
                context
                ,CommonManager.get().getAnalyticsManager()
                ,new NewsUiConfigOptions()
        );

        builder.setArtworkFetcher(new PicassoArtworkFetcher(context));
        builder.setTransferFormat("plain");
        builder.addPluginFactory(BBCMediaPlayerFallbackPluginFactory.create(context, new LoggingUserInteractionStatisticsProvider()));
        // The preference is read on each call, so a player built after the user changes it follows
        // the new setting, while existing players keep their client.
        if(!SharedPreferencesManager.getAnalyticsEnabled()) {
            builder.setMonitoringClient(new NullMonitoringClient());
        }

        return builder.build();
    }

    /**
     * Differs from the default player in three ways: the DASH transfer format, the no-op artwork
     * fetcher, and the caller's transport controls provider.
     */
    public static SMP createDashPlayer(final Context context, final PlayoutWindowComposer.TransportControlsProvider transportControlsProvider) {
        NewsSMPWrapper.Builder builder = new NewsSMPWrapper.Builder(
                context
                , CommonManager.get().getAnalyticsManager()
                , new NewsUiConfigOptions()
        );

        builder.setArtworkFetcher(new NoopArtworkFetcher());
        builder.setTransferFormat("dash");
        builder.addPluginFactory(BBCMediaPlayerFallbackPluginFactory.create(context, new LoggingUserInteractionStatisticsProvider()));
        builder.setTransportControlsProvider(transportControlsProvider);
        if(!SharedPreferencesManager.getAnalyticsEnabled()) {
            builder.setMonitoringClient(new NullMonitoringClient());
        }

        return builder.build();
    }

    /**
     * Accepts every timing, count, error, gauge and attribute call and discards it, so nothing is
     * recorded while analytics are disabled.
     */
    private static class NullMonitoringClient implements MonitoringClient {

        @Override
        public void recordTiming(String metricName, TimeStamp metricValue) {

        }

        @Override
        public void recordCount(String metricName, int count, String source) {

        }

        @Override
        public void recordError(String metricName, int count, String reason) {

        }

        @Override
        public void setGauge(String metricName, String value) {

        }

        @Override
        public void removeGauge(String metricName) {

        }

        @Override
        public void addAttribute(String name, String value) {

        }
    }
}
