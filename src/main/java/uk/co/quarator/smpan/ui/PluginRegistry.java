package uk.co.quarator.smpan.ui;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executor;

import uk.co.quarator.smpan.SMP;
import uk.co.quarator.smpan.SMPObservable;
import uk.co.quarator.smpan.SMPObservableOnExecutor;
import uk.co.quarator.smpan.ui.accessibility.AccessibilityHelper;
import uk.co.quarator.smpan.ui.playoutwindow.PlayoutWindow;
import uk.co.quarator.smpan.ui.systemui.SMPChromeObservable;

/**
 * The plugin factories every playout window of one player gets, in the order they were
 * registered. Plugins hear the player on the given executor.
 */
public final class PluginRegistry {

    private final SMP smp;
    private final SMPObservable observable;
    private final List<PlayoutWindow.PluginFactory> pluginFactories = new ArrayList<>();

    public PluginRegistry(SMP smp, Executor executor) {
        this.smp = smp;
        this.observable = new SMPObservableOnExecutor(smp, executor);
    }

    public void register(PlayoutWindow.PluginFactory pluginFactory) {
        pluginFactories.add(pluginFactory);
    }

    /**
     * Builds every plugin for a new window (a plugin listens from when it is built); the returned
     * listener stops them listening when the window goes.
     */
    public DetachmentListener attachPlugins(PlayoutWindow.IconTrays iconTrays, PlayoutWindow.ViewLayers viewLayers,
                                            SMPChromeObservable chromeObservable, AccessibilityHelper accessibilityHelper) {
        final List<PlayoutWindow.Plugin> plugins = new ArrayList<>();
        for (PlayoutWindow.PluginFactory pluginFactory : pluginFactories) {
            plugins.add(pluginFactory.createPlugin(smp, observable, iconTrays, viewLayers, chromeObservable, accessibilityHelper));
        }
        return new DetachmentListener() {
            @Override
            public void detached() {
                for (PlayoutWindow.Plugin plugin : plugins) {
                    plugin.unregisterListeners();
                }
            }
        };
    }
}
