/*
 * Builds a playout window inside a given parent. attach inflates the window view and adds it to
 * the parent. It creates one presenter per part of the window plus the plugins, all wired to that
 * view and to the player's command and observer interfaces, and then shows the controls. Each
 * presenter is kept in a list and told it was detached when the view leaves the window. The
 * constructor only stores the collaborators; nothing is built until attach.
 */
package uk.co.quarator.smpan.ui.playoutwindow;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

import uk.co.quarator.avp_droid.R;
import uk.co.quarator.smpan.CanManageAudioVolume;
import uk.co.quarator.smpan.SMPCommandable;
import uk.co.quarator.smpan.SMPObservable;
import uk.co.quarator.smpan.accessibility.AndroidAccessibility;
import uk.co.quarator.smpan.playercontroller.CanManageSurfaces;
import uk.co.quarator.smpan.timing.HandlerDelayedExecutor;
import uk.co.quarator.smpan.ui.DetachmentListener;
import uk.co.quarator.smpan.ui.PluginRegistry;
import uk.co.quarator.smpan.ui.accessibility.AccessibilityPresenter;
import uk.co.quarator.smpan.ui.config.UiConfigOptionsFactory;
import uk.co.quarator.smpan.ui.fullscreen.UINavigationController;
import uk.co.quarator.smpan.ui.placeholder.ArtworkFetcher;
import uk.co.quarator.smpan.ui.subtitle.SubtitlesPresenter;
import uk.co.quarator.smpan.ui.systemui.HideChromeIntervalFactory;
import uk.co.quarator.smpan.ui.systemui.SMPChromePresenter;
import uk.co.quarator.smpan.ui.topbar.TopBarPresenter;
import uk.co.quarator.smpan.ui.transportcontrols.AudioManagerVolumeControl;
import uk.co.quarator.smpan.ui.transportcontrols.TransportControlsPresenter;

/**
 * The player's own playout window. Each attach builds the view and its presenters; they stop
 * listening to the player when the view leaves the window.
 */
public final class SMPPlayoutWindow implements PlayoutWindow {

    private final SMPCommandable commandable;
    private final SMPObservable observable;
    private final CanManageSurfaces surfaces;
    private final PluginRegistry pluginRegistry;
    private final CanManageAudioVolume volumeManager;
    private final UINavigationController navigationController;
    private final ArtworkFetcher artworkFetcher;
    private final UiConfigOptionsFactory uiConfigOptionsFactory;
    /**
     * The view from the most recent attach; detach removes this one.
     */
    private View view;

    public SMPPlayoutWindow(SMPCommandable commandable, SMPObservable observable, CanManageSurfaces surfaces,
                            PluginRegistry pluginRegistry, CanManageAudioVolume volumeManager,
                            UINavigationController navigationController, ArtworkFetcher artworkFetcher,
                            UiConfigOptionsFactory uiConfigOptionsFactory) {
        this.commandable = commandable;
        this.observable = observable;
        this.surfaces = surfaces;
        this.pluginRegistry = pluginRegistry;
        this.volumeManager = volumeManager;
        this.navigationController = navigationController;
        this.artworkFetcher = artworkFetcher;
        this.uiConfigOptionsFactory = uiConfigOptionsFactory;
    }

    @Override
    public void attach(ViewGroup parent) {
        Context context = parent.getContext();
        // Inflating with attachToRoot false returns the window view itself (true would return the
        // parent) while still using the parent's layout parameters, so it is added by hand next.
        PlayoutWindowView window = (PlayoutWindowView) LayoutInflater.from(context).inflate(R.layout.smp_playout_window, parent, false);
        view = window;
        parent.addView(window);
        // Built first because the error message, accessibility and plugin setup below all take it.
        // Its hide delay is 5000 ms both embedded and full screen, and create() reads the
        // navigation state once, here.
        SMPChromePresenter chromePresenter = new SMPChromePresenter(window.getChromeScene(), window, window,
                window.getSubtitlesSpacer(), new HandlerDelayedExecutor(), new HideChromeIntervalFactory(navigationController, 5000, 5000).create());
        // Final so the detach listener below can use it; it holds every presenter in creation
        // order, which is the order they are detached in.
        final List<DetachmentListener> presenters = new ArrayList<>();
        presenters.add(new PlayoutWindowPresenter(window, commandable, observable, surfaces));
        presenters.add(new TransportControlsPresenter(window.getTransportControls(), commandable, observable,
                new AudioManagerVolumeControl(context), volumeManager, navigationController, uiConfigOptionsFactory));
        presenters.add(new SubtitlesPresenter(commandable, observable, window.getTransportControls()));
        presenters.add(chromePresenter);
        presenters.add(new ErrorMessagePresenter(commandable, observable, window.getErrorMessage(), artworkFetcher, chromePresenter,
                window, window.getErrorMessage()));
        presenters.add(new AccessibilityPresenter(commandable, observable, new AndroidAccessibility(context), chromePresenter,
                window, window.getTransportControls()));
        presenters.add(new DisplaySleepManager(observable, new AndroidScreen(window)));
        presenters.add(new TopBarPresenter(observable, window.getTopBar(), uiConfigOptionsFactory));
        // Whatever the plugin registry returns for these plugins is detached along with the
        // presenters.
        presenters.add(pluginRegistry.attachPlugins(window, window, chromePresenter, window));
        // Called last, after every listener is in place; it shows the controls and starts the 5000
        // ms hide timer.
        chromePresenter.showChrome();
        // Fires whenever the view is detached from a window, not only on removal from the parent,
        // so presenters also stop if the whole window goes away.
        window.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View view) {
            }

            @Override
            public void onViewDetachedFromWindow(View view) {
                for (DetachmentListener presenter : presenters) {
                    presenter.detached();
                }
            }
        });
    }

    @Override
    public void detach(ViewGroup parent) {
        // While the parent is in a window, removing the view detaches it from that window, which
        // triggers the presenters' detached calls above.
        parent.removeView(view);
    }
}
