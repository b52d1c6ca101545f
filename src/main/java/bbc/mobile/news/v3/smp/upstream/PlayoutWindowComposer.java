/*
 * Puts a playout window into a parent view and ties its presenters' lifetime to that view. The
 * composer holds the player, surface, plugin, volume, navigation, artwork and option objects given
 * at construction. attach asks the provider for a new window view, builds the helpers that need
 * its Context, and passes everything to the presenter factory. The presenters it returns are
 * detached together when the view leaves its window, which removing the view in detach causes when
 * the parent is in a window.
 */
package bbc.mobile.news.v3.smp.upstream;

import android.view.View;
import android.view.ViewGroup;

import bbc.mobile.news.v3.smp.controls.MediaProgressDisplayerProvider;

import java.util.Collection;
import java.util.TimeZone;

import uk.co.quarator.smpan.CanManageAudioVolume;
import uk.co.quarator.smpan.SMPCommandable;
import uk.co.quarator.smpan.SMPObservable;
import uk.co.quarator.smpan.accessibility.AndroidAccessibility;
import uk.co.quarator.smpan.playercontroller.CanManageSurfaces;
import uk.co.quarator.smpan.timing.DelayedExecutor;
import uk.co.quarator.smpan.timing.HandlerDelayedExecutor;
import uk.co.quarator.smpan.transportcontrols.VolumeControlScene;
import uk.co.quarator.smpan.ui.DetachmentListener;
import uk.co.quarator.smpan.ui.PluginRegistry;
import uk.co.quarator.smpan.ui.accessibility.Accessibility;
import uk.co.quarator.smpan.ui.config.UiConfigOptionsFactory;
import uk.co.quarator.smpan.ui.fullscreen.UINavigationController;
import uk.co.quarator.smpan.ui.placeholder.ArtworkFetcher;
import uk.co.quarator.smpan.ui.playoutwindow.AndroidScreen;
import uk.co.quarator.smpan.ui.playoutwindow.PlayoutWindow;
import uk.co.quarator.smpan.ui.playoutwindow.Screen;
import uk.co.quarator.smpan.ui.transportcontrols.AudioManagerVolumeControl;

/**
 * attach(parent) creates the window view, adds it to parent and builds its presenters.
 * detach(parent) removes that view again.
 */
public final class PlayoutWindowComposer implements PlayoutWindow {

    private final SMPCommandable commandable;
    private SMPObservable observable;
    private final CanManageSurfaces surfaces;
    private PluginRegistry pluginRegistry;
    private CanManageAudioVolume volumeManager;

    /**
     * Receives the composer's long-lived objects plus the window and per-attach helpers, and
     * returns every presenter that must be detached with that window.
     */
    interface PresenterFactory {

        Collection<DetachmentListener> create(PlayoutWindowInterface playoutWindowInterface,
                                              SMPCommandable commandable,
                                              SMPObservable observable,
                                              CanManageAudioVolume volumeManager,
                                              CanManageSurfaces surfaces,
                                              PluginRegistry pluginRegistry,
                                              UINavigationController navigationController,
                                              ArtworkFetcher artworkFetcher,
                                              UiConfigOptionsFactory uiConfigOptionsFactory,
                                              VolumeControlScene volumeControlScene, Accessibility accessibility,
                                              Screen screen,
                                              DelayedExecutor delayedExecutor,
                                              TransportControlsProvider transportControlsProvider,
                                              TimeZone timeZone);

    }

    private final PresenterFactory presenterFactory;
    private PlayoutWindowInterface playoutWindowInterface;
    private UINavigationController navigationController;
    private ArtworkFetcher artworkFetcher;
    private UiConfigOptionsFactory optionsFactory;
    private final TransportControlsProvider transportControlsProvider;

    /**
     * Also acts as the MediaProgressDisplayerProvider, so one object creates window views and
     * supplies the displayers the transport presenter picks per media type; isChromeEnabled
     * decides whether chrome shows at start.
     */
    public interface TransportControlsProvider extends MediaProgressDisplayerProvider {
        PlayoutWindowInterface createWindow(ViewGroup parent);

        boolean isChromeEnabled();
    }


    /**
     * Only stores its arguments; no view or presenter exists until attach.
     */
    public PlayoutWindowComposer(TransportControlsProvider transportControlsProvider,
                                 SMPCommandable commandable,
                                 SMPObservable observable,
                                 CanManageSurfaces surfaces,
                                 PluginRegistry pluginRegistry,
                                 CanManageAudioVolume volumeManager,
                                 PresenterFactory presenterFactory,
                                 UINavigationController navigationController,
                                 ArtworkFetcher artworkFetcher,
                                 UiConfigOptionsFactory uiConfigOptionsFactory) {
        this.commandable = commandable;
        this.observable = observable;
        this.surfaces = surfaces;
        this.pluginRegistry = pluginRegistry;
        this.volumeManager = volumeManager;
        this.presenterFactory = presenterFactory;
        this.transportControlsProvider = transportControlsProvider;
        this.navigationController = navigationController;
        this.artworkFetcher = artworkFetcher;
        this.optionsFactory = uiConfigOptionsFactory;
    }

    @Override
    public final void attach(final ViewGroup parent) {
        // Overwritten on every call, so detach removes only the most recently created view. detach
        // must follow attach, since it reads this field.
        playoutWindowInterface = transportControlsProvider.createWindow(parent);
        parent.addView(playoutWindowInterface.getView());
        // The volume control and accessibility use the new view's Context and the screen wraps the
        // view itself, so these are made per attach, together with a new HandlerDelayedExecutor
        // and the default time zone as read at this moment.
        final Collection<DetachmentListener> detachmentListeners = presenterFactory.create(playoutWindowInterface, commandable, observable, volumeManager, surfaces, pluginRegistry, navigationController, artworkFetcher, optionsFactory, new AudioManagerVolumeControl(playoutWindowInterface.getView().getContext()), new AndroidAccessibility(playoutWindowInterface.getView().getContext()), new AndroidScreen(playoutWindowInterface.getView()), new HandlerDelayedExecutor(), transportControlsProvider, TimeZone.getDefault());

        // Registered after the presenters exist, with the exact collection the factory returned.
        attachDetachListeners(detachmentListeners);
    }

    private void attachDetachListeners(final Collection<DetachmentListener> detachmentListeners) {
        // Only detach is handled. Each presenter's detached() runs when the view leaves its window, and
        // reattaching does nothing here.
        playoutWindowInterface.getView().addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View view) {
            }

            @Override
            public void onViewDetachedFromWindow(View view) {
                // Calls detached() on each presenter in the order the factory returned them.
                for (DetachmentListener detachable : detachmentListeners) {
                    detachable.detached();
                }
            }
        });
    }

    @Override
    public void detach(ViewGroup parent) {
        // Removing the view from a parent that is in a window makes Android dispatch
        // onViewDetachedFromWindow, which detaches every presenter built for this view.
        parent.removeView(playoutWindowInterface.getView());
    }

}
