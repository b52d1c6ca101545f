package uk.co.quarator.smpan.ui.playoutwindow;

import android.view.View;

/**
 * Keeps the screen on while the view is showing.
 */
public final class AndroidScreen implements Screen {

    private final View view;

    public AndroidScreen(View view) {
        this.view = view;
    }

    @Override
    public void keepScreenOn() {
        view.setKeepScreenOn(true);
    }

    @Override
    public void allowScreenToSleep() {
        view.setKeepScreenOn(false);
    }
}
