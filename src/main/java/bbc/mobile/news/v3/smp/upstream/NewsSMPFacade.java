/*
 * Extends the library's SMPFacade so that its playout window can be built from News-specific
 * parts. The constructor passes almost every collaborator to the superclass and keeps its own
 * copies of those that playoutWindow needs. The transport controls provider is the one argument
 * the superclass never receives. Each playoutWindow call composes a new PlayoutWindowComposer from
 * these fields, a News video presenter factory and the superclass's plugin registry, which is read
 * by reflection.
 */
package bbc.mobile.news.v3.smp.upstream;

import java.lang.reflect.Field;
import java.util.concurrent.Executor;

import uk.co.quarator.eventbus.EventBus;
import uk.co.quarator.mediaselector.MediaSelectorClient;
import uk.co.quarator.smpan.SMPCommandable;
import uk.co.quarator.smpan.SMPFacade;
import uk.co.quarator.smpan.SMPObservableOnExecutor;
import uk.co.quarator.smpan.logging.Logger;
import uk.co.quarator.smpan.monitoring.Clock;
import uk.co.quarator.smpan.monitoring.MonitoringClient;
import uk.co.quarator.smpan.playback.abstraction.DecoderFactory;
import uk.co.quarator.smpan.playercontroller.CanManageSurfaces;
import uk.co.quarator.smpan.preferences.Persistence;
import uk.co.quarator.smpan.stats.av.AVStatisticsProvider;
import uk.co.quarator.smpan.stats.ui.UserInteractionStatisticsProvider;
import uk.co.quarator.smpan.subtitles.SubtitlesSource;
import uk.co.quarator.smpan.timing.Interval;
import uk.co.quarator.smpan.timing.PeriodicExecutor;
import uk.co.quarator.smpan.ui.PluginRegistry;
import uk.co.quarator.smpan.ui.config.NavigationControlledUiConfigOptionsFactory;
import uk.co.quarator.smpan.ui.config.UiConfigOptions;
import uk.co.quarator.smpan.ui.fullscreen.UINavigationController;
import uk.co.quarator.smpan.ui.placeholder.ArtworkFetcher;
import uk.co.quarator.smpan.ui.playoutwindow.PlayoutWindow;

public class NewsSMPFacade extends SMPFacade implements SMPCommandable {

    /**
     * These duplicate values the superclass also receives; they are held here because
     * playoutWindow reads them directly.
     */
    private Executor executor;
    private CanManageSurfaces canManageSurfaces;
    private SubtitlesSource subtitlesSource;
    private UINavigationController navigationController;
    private ArtworkFetcher artworkFetcher;
    private UiConfigOptions fullScreenUiConfigOptions;
    private UiConfigOptions embeddedUiConfigOptions;
    private PlayoutWindowComposer.TransportControlsProvider transportControlsProvider;

    /**
     * The final argument, named playoutWindowBuilder, is stored as the transport controls provider
     * and is not passed to super.
     */
    public NewsSMPFacade(DecoderFactory decoderFactory, MediaSelectorClient mediaSelectorClient, Logger logger, AVStatisticsProvider avStatisticsProvider, UserInteractionStatisticsProvider userInteractionStatisticsProvider, PeriodicExecutor periodicExecutor, Interval progressUpdateInterval, Interval statisticsSenderPeriodicUpdaterInterval, CanManageSurfaces canManageSurfaces, MonitoringClient monitoringClient, Clock clock, SubtitlesSource subtitlesSource, Persistence persistence, ArtworkFetcher artworkFetcher, UINavigationController navigationController, EventBus eventBus, UINavigationController.FullScreenOnlyAction fullScreenOnlyAction, Executor executor, UiConfigOptions embeddedUiConfigOptions, UiConfigOptions fullScreenUiConfigOptions, Interval liveToleranceInterval, PlayoutWindowComposer.TransportControlsProvider playoutWindowBuilder) {
        super(decoderFactory, mediaSelectorClient, logger, avStatisticsProvider, userInteractionStatisticsProvider, periodicExecutor, progressUpdateInterval, statisticsSenderPeriodicUpdaterInterval, canManageSurfaces, monitoringClient, clock, subtitlesSource, persistence, artworkFetcher, navigationController, eventBus, fullScreenOnlyAction, executor, embeddedUiConfigOptions, fullScreenUiConfigOptions, liveToleranceInterval);
        this.executor = executor;
        this.canManageSurfaces = canManageSurfaces;
        this.subtitlesSource = subtitlesSource;
        this.navigationController = navigationController;
        this.artworkFetcher = artworkFetcher;
        this.fullScreenUiConfigOptions = fullScreenUiConfigOptions;
        this.embeddedUiConfigOptions = embeddedUiConfigOptions;
        this.transportControlsProvider = playoutWindowBuilder;
    }

    @Override
    public PlayoutWindow playoutWindow() {
        // Each call returns a new composer. The facade is passed both directly and wrapped in
        // SMPObservableOnExecutor with the stored executor. The UI config factory gets the
        // navigation controller and both option sets.
        return new PlayoutWindowComposer(transportControlsProvider, this, new SMPObservableOnExecutor(this, executor), canManageSurfaces, getPluginRegistry(), this, new NewsVideoPresenterFactory(), navigationController, artworkFetcher, new NavigationControlledUiConfigOptionsFactory(navigationController, fullScreenUiConfigOptions, embeddedUiConfigOptions));
    }

    // The plugin registry is private in SMPFacade, so it is read via reflection.
    private PluginRegistry getPluginRegistry() {
        // Works only while the runtime class is NewsSMPFacade itself. In a subclass,
        // getSuperclass() returns NewsSMPFacade, which declares no such field, so the
        // NoSuchFieldException branch runs.
        try {
            Field field = getClass().getSuperclass().getDeclaredField("pluginRegistry");
            // Without this, reading the private field would throw IllegalAccessException.
            field.setAccessible(true);
            return (PluginRegistry) field.get(this);
        } catch (NoSuchFieldException e) {
            // Both failures become the same unchecked exception with no cause attached, so the
            // reflective error detail is dropped.
            throw new RuntimeException("Could not access plugin registry");
        } catch (IllegalAccessException e) {
            throw new RuntimeException("Could not access plugin registry");
        }
    }
}
