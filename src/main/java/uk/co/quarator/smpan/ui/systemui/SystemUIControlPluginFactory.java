/*
 * Makes a plugin that listens to the chrome events and sets the system UI visibility flag on the
 * plugin top layer: low profile while the controls are hidden, visible while they show. The
 * listener is registered as soon as the plugin is created. The plugin's register and unregister
 * calls add and remove it.
 */
package uk.co.quarator.smpan.ui.systemui;

import android.view.View;
import android.view.ViewGroup;

import uk.co.quarator.smpan.SMPCommandable;
import uk.co.quarator.smpan.SMPObservable;
import uk.co.quarator.smpan.ui.accessibility.AccessibilityHelper;
import uk.co.quarator.smpan.ui.playoutwindow.PlayoutWindow;

/**
 * Dims the system bars while the player's controls are hidden, and brings them back with the
 * controls.
 */
public final class SystemUIControlPluginFactory implements PlayoutWindow.PluginFactory {

    @Override
    public PlayoutWindow.Plugin createPlugin(SMPCommandable commandable, SMPObservable observable, PlayoutWindow.IconTrays iconTrays,
                                             PlayoutWindow.ViewLayers viewLayers, final SMPChromeObservable chromeObservable,
                                             AccessibilityHelper accessibilityHelper) {
        // The flags are set through this layer view, which the listener and the plugin both use.
        final ViewGroup layer = viewLayers.getPluginTopLayer();
        final SMPChromeObservable.ChromeEventListener listener = new SMPChromeObservable.ChromeEventListener() {
            @Override
            public void chromeShown() {
                layer.setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);
            }

            @Override
            public void chromeHidden() {
                layer.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LOW_PROFILE);
            }
        };
        chromeObservable.addChromeEventListener(listener);
        return new PlayoutWindow.Plugin() {
            @Override
            public void registerListeners() {
                chromeObservable.addChromeEventListener(listener);
            }

            @Override
            public void unregisterListeners() {
                chromeObservable.removeChromeEventListener(listener);
                // Restores visible bars on unregister, so they are not left dimmed if the controls
                // were hidden at that moment.
                layer.setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);
            }
        };
    }
}
