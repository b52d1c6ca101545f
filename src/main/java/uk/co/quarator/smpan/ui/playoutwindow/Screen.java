/*
 * Lets callers keep the display awake or allow it to sleep.
 */
package uk.co.quarator.smpan.ui.playoutwindow;

public interface Screen {

    void keepScreenOn();

    void allowScreenToSleep();
}
