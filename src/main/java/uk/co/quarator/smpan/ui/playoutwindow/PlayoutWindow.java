package uk.co.quarator.smpan.ui.playoutwindow;

import android.view.ViewGroup;

import uk.co.quarator.smpan.SMPCommandable;
import uk.co.quarator.smpan.SMPObservable;
import uk.co.quarator.smpan.ui.accessibility.AccessibilityHelper;
import uk.co.quarator.smpan.ui.systemui.SMPChromeObservable;

/**
 * The view media plays in, with its controls. attach builds the view into a parent, detach takes
 * it out again.
 */
public interface PlayoutWindow {

    void attach(ViewGroup parent);

    void detach(ViewGroup parent);

    /**
     * Something added to every playout window, such as a prompt over the video.
     */
    interface Plugin {
        void registerListeners();

        void unregisterListeners();
    }

    interface PluginFactory {
        Plugin createPlugin(SMPCommandable commandable, SMPObservable observable, IconTrays iconTrays,
                            ViewLayers viewLayers, SMPChromeObservable chromeObservable,
                            AccessibilityHelper accessibilityHelper);
    }

    interface IconTrays {
        ViewGroup getTopBarIconTray();
    }

    interface ViewLayers {
        /**
         * A layer over the video for plugins' views.
         */
        ViewGroup getPluginTopLayer();
    }
}
