/*
 * A FrameLayout that holds the controls layer, starts INVISIBLE, and reports each change between
 * shown and hidden to registered listeners. Only real transitions notify listeners: showing while
 * already visible, or hiding while not visible, does nothing.
 */
package uk.co.quarator.smpan.ui.playoutwindow;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

import uk.co.quarator.smpan.ui.systemui.SMPChromeObservable;
import uk.co.quarator.smpan.ui.systemui.SMPChromeScene;

/**
 * The layer holding the controls over the video; it starts hidden.
 */
public final class AndroidSMPChromeScene extends FrameLayout implements SMPChromeScene, SMPChromeObservable {

    private final List<ChromeEventListener> listeners = new ArrayList<>();

    public AndroidSMPChromeScene(Context context) {
        this(context, null);
    }

    public AndroidSMPChromeScene(Context context, AttributeSet attrs) {
        super(context, attrs);
        // INVISIBLE rather than GONE, so the layer keeps its place in the layout while hidden.
        setVisibility(INVISIBLE);
    }

    @Override
    public void showControls() {
        if (getVisibility() != VISIBLE) {
            setVisibility(VISIBLE);
            // Loops over a copy, so a listener may unregister itself while it is being notified.
            for (ChromeEventListener listener : new ArrayList<>(listeners)) {
                listener.chromeShown();
            }
        }
    }

    @Override
    public void hideControls() {
        if (getVisibility() == VISIBLE) {
            setVisibility(INVISIBLE);
            for (ChromeEventListener listener : new ArrayList<>(listeners)) {
                listener.chromeHidden();
            }
        }
    }

    @Override
    public void addChromeEventListener(ChromeEventListener listener) {
        // Duplicates are not checked, so adding the same listener twice notifies it twice.
        listeners.add(listener);
    }

    @Override
    public void removeChromeEventListener(ChromeEventListener listener) {
        listeners.remove(listener);
    }
}
