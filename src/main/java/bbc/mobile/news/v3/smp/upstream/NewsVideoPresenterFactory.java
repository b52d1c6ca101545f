/*
 * Assembles the presenters for one playout window from the player, the window's scenes and the
 * per-window helpers that the composer passes in. It builds the transport-controls, subtitles,
 * window, chrome, error, accessibility and display-sleep presenters, the plugin bundle, and a top
 * bar when the window has one. The chrome presenter is built before the error-message and
 * accessibility presenters and the plugin registry call, because each of them takes it. The
 * returned list is what gets detached later, and chrome is shown at the end only when the provider
 * enables it.
 */
package bbc.mobile.news.v3.smp.upstream;

import java.util.ArrayList;
import java.util.Collection;
import java.util.TimeZone;

import uk.co.quarator.smpan.CanManageAudioVolume;
import uk.co.quarator.smpan.SMPCommandable;
import uk.co.quarator.smpan.SMPObservable;
import uk.co.quarator.smpan.playercontroller.CanManageSurfaces;
import uk.co.quarator.smpan.timing.DelayedExecutor;
import uk.co.quarator.smpan.transportcontrols.VolumeControlScene;
import uk.co.quarator.smpan.ui.DetachmentListener;
import uk.co.quarator.smpan.ui.PluginRegistry;
import uk.co.quarator.smpan.ui.accessibility.Accessibility;
import uk.co.quarator.smpan.ui.accessibility.AccessibilityPresenter;
import uk.co.quarator.smpan.ui.config.UiConfigOptionsFactory;
import uk.co.quarator.smpan.ui.fullscreen.UINavigationController;
import uk.co.quarator.smpan.ui.placeholder.ArtworkFetcher;
import uk.co.quarator.smpan.ui.playoutwindow.DisplaySleepManager;
import uk.co.quarator.smpan.ui.playoutwindow.ErrorMessagePresenter;
import uk.co.quarator.smpan.ui.playoutwindow.PlayoutWindowPresenter;
import uk.co.quarator.smpan.ui.playoutwindow.Screen;
import uk.co.quarator.smpan.ui.subtitle.SubtitlesPresenter;
import uk.co.quarator.smpan.ui.systemui.HideChromeIntervalFactory;
import uk.co.quarator.smpan.ui.systemui.SMPChromePresenter;
import uk.co.quarator.smpan.ui.topbar.TopBarPresenter;

/**
 * Builds every presenter for one playout window and returns them, so the composer can call
 * detached() on each one when the view detaches.
 */
public class NewsVideoPresenterFactory implements PlayoutWindowComposer.PresenterFactory {
    @Override
    public Collection<DetachmentListener> create(PlayoutWindowInterface playoutWindowInterface,
                                                 SMPCommandable commandable,
                                                 SMPObservable observable,
                                                 CanManageAudioVolume volumeManager,
                                                 CanManageSurfaces surfaces,
                                                 PluginRegistry pluginRegistry,
                                                 UINavigationController navigationController,
                                                 ArtworkFetcher artworkFetcher,
                                                 UiConfigOptionsFactory uiConfigOptionsFactory,
                                                 VolumeControlScene volumeControlScene,
                                                 Accessibility accessibility,
                                                 Screen screen,
                                                 DelayedExecutor delayedExecutor,
                                                 PlayoutWindowComposer.TransportControlsProvider transportControlsProvider,
                                                 TimeZone timeZone) {
        Collection<DetachmentListener> detachables = new ArrayList<>();

        // Gets the same commandable, observable, volume manager and time zone as the others, plus
        // the volume scene, navigation controller, option factory and provider it uses to pick its
        // displayers.
        NewsTransportControlsPresenter newsTransportControlsPresenter = new NewsTransportControlsPresenter(playoutWindowInterface.getTransportControlsScene2(), commandable, observable, volumeControlScene, volumeManager, navigationController, uiConfigOptionsFactory, transportControlsProvider, timeZone);

        SubtitlesPresenter subtitlesPresenter = new SubtitlesPresenter(commandable, observable, playoutWindowInterface.getSubtitleControlsScene2());

        PlayoutWindowPresenter playoutWindowPresenter = new PlayoutWindowPresenter(playoutWindowInterface, commandable, observable, surfaces);

        // The window interface is passed in two of its roles, along with the subtitle spacer
        // scene, and the interval factory gets the navigation controller and two values of 5000.
        SMPChromePresenter chromePresenter = new SMPChromePresenter(playoutWindowInterface.getChromeScene2(), playoutWindowInterface, playoutWindowInterface, playoutWindowInterface.getSubtitlesSpacerScene(), delayedExecutor, new HideChromeIntervalFactory(navigationController, 5 * 1000, 5 * 1000).create());

        ErrorMessagePresenter errorMessagePresenter = new ErrorMessagePresenter(commandable, observable, playoutWindowInterface.getErrorMessageScene(), artworkFetcher, chromePresenter, playoutWindowInterface, playoutWindowInterface.getHoldingImageScene());

        // Uses the same transport-controls scene object as the transport presenter above.
        AccessibilityPresenter accessibilityPresenter = new AccessibilityPresenter(commandable, observable, accessibility, chromePresenter, playoutWindowInterface, playoutWindowInterface.getTransportControlsScene2());

        DisplaySleepManager displaySleepManager = new DisplaySleepManager(observable, screen);

        // Plugins receive the window interface in three roles plus the chrome presenter; the
        // registry returns one DetachmentListener, which is listed and detached like a presenter.
        DetachmentListener pluginBundleAttachmentReceiver = pluginRegistry.attachPlugins(playoutWindowInterface, playoutWindowInterface, chromePresenter, playoutWindowInterface);

        // Without a top-bar scene no top-bar presenter is built; when there is one, it goes first
        // in the list, so it detaches before the rest.
        if (playoutWindowInterface.getTopBarScene2() != null) {
            TopBarPresenter topBarPresenter = new TopBarPresenter(observable, playoutWindowInterface.getTopBarScene2(), uiConfigOptionsFactory);
            detachables.add(topBarPresenter);
        }

        // Detach calls detached() in this list order, because an ArrayList iterates in insertion order.
        detachables.add(newsTransportControlsPresenter);
        detachables.add(subtitlesPresenter);
        detachables.add(playoutWindowPresenter);
        detachables.add(chromePresenter);
        detachables.add(accessibilityPresenter);
        detachables.add(pluginBundleAttachmentReceiver);
        detachables.add(displaySleepManager);
        detachables.add(errorMessagePresenter);

        // Runs after every presenter is built and listed; when chrome is disabled, the chrome
        // presenter is left in its initial state.
        if (transportControlsProvider.isChromeEnabled()) {
            chromePresenter.showChrome();
        }
        // The composer, not this factory, calls detached() on each entry.
        return detachables;
    }
}
