/*
 * Builds the player's user-interface objects around one SMP instance. Each call to
 * embeddedPlayoutWindow or playoutWindow creates a new composer and a new SMPObservableOnExecutor
 * that wraps the player with the stored executor, so nothing is cached between calls. Both
 * composers get the artwork fetcher and the player's own full-screen navigation controller.
 * playoutWindow also casts the player to SMPFacade and CanManageAudioVolume, so the SMP passed in
 * must implement both.
 */
package bbc.mobile.news.v3.smp.upstream;

import java.util.concurrent.Executor;

import uk.co.quarator.smpan.CanManageAudioVolume;
import uk.co.quarator.smpan.SMP;
import uk.co.quarator.smpan.SMPFacade;
import uk.co.quarator.smpan.SMPObservableOnExecutor;
import uk.co.quarator.smpan.SMPUserInterface;
import uk.co.quarator.smpan.media.PlayRequest;
import uk.co.quarator.smpan.ui.EmbeddedWindowPresentation;
import uk.co.quarator.smpan.ui.PluginRegistry;
import uk.co.quarator.smpan.ui.config.NavigationControlledUiConfigOptionsFactory;
import uk.co.quarator.smpan.ui.config.UiConfigOptions;
import uk.co.quarator.smpan.ui.fullscreen.UINavigationController;
import uk.co.quarator.smpan.ui.launchview.EmbeddedPlayoutWindow;
import uk.co.quarator.smpan.ui.placeholder.ArtworkFetcher;
import uk.co.quarator.smpan.ui.placeholder.EmbeddedPlayoutWindowComposer;
import uk.co.quarator.smpan.ui.playoutwindow.PlayoutWindow;

class SMPUserInterfaceWrapper implements SMPUserInterface {
    private final SMP smp;
    private final ArtworkFetcher artworkFetcher;
    private final Executor executor;
    private final PluginRegistry pluginRegistry;
    private final UiConfigOptions embeddedUiConfigOptions;
    private final UiConfigOptions fullScreenUiConfigOptions;
    /**
     * Only playoutWindow uses this provider; embedded windows are composed without it.
     */
    private final PlayoutWindowComposer.TransportControlsProvider transportControlsProvider;

    SMPUserInterfaceWrapper(SMP smp, ArtworkFetcher artworkFetcher, Executor executor,
                            UiConfigOptions embeddedUiConfigOptions,
                            UiConfigOptions fullScreenUiConfigOptions,
                            PlayoutWindowComposer.TransportControlsProvider transportControlsProvider, PluginRegistry pluginRegistry) {
        this.smp = smp;
        this.artworkFetcher = artworkFetcher;
        this.executor = executor;
        this.pluginRegistry = pluginRegistry;
        this.embeddedUiConfigOptions = embeddedUiConfigOptions;
        this.fullScreenUiConfigOptions = fullScreenUiConfigOptions;
        this.transportControlsProvider = transportControlsProvider;
    }

    @Override
    public EmbeddedPlayoutWindow embeddedPlayoutWindow(PlayRequest playRequest, EmbeddedWindowPresentation embeddedWindowPresentation) {
        // This wrapper passes itself to the composer as the SMPUserInterface, together with the
        // caller's PlayRequest and presentation.
        return new EmbeddedPlayoutWindowComposer(smp,
                new SMPObservableOnExecutor(smp, executor),
                this,
                playRequest,
                artworkFetcher,
                fullScreenNavigationController(), embeddedWindowPresentation);
    }

    @Override
    public PlayoutWindow playoutWindow() {
        PlayoutWindowComposer playoutWindowComposer = new PlayoutWindowComposer(transportControlsProvider,
                smp,
                new SMPObservableOnExecutor(smp, executor),
                ((SMPFacade) smp).getCanManageSurfaces(),
                pluginRegistry,
                (CanManageAudioVolume) smp,
                new NewsVideoPresenterFactory(),
                fullScreenNavigationController(),
                artworkFetcher,
                new NavigationControlledUiConfigOptionsFactory(fullScreenNavigationController(),
                        fullScreenUiConfigOptions,
                        embeddedUiConfigOptions));
        return playoutWindowComposer;
    }

    @Override
    public UINavigationController fullScreenNavigationController() {
        // This asks the player every time rather than storing the controller, so every composer
        // uses whatever the SMP returns now.
        return smp.fullScreenNavigationController();
    }
}
