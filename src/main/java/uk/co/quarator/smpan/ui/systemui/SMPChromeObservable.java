package uk.co.quarator.smpan.ui.systemui;

/**
 * Tells listeners when the controls over the video ("chrome") show and hide.
 */
public interface SMPChromeObservable {

    void addChromeEventListener(ChromeEventListener listener);

    void removeChromeEventListener(ChromeEventListener listener);

    interface ChromeEventListener {
        void chromeShown();

        void chromeHidden();
    }
}
