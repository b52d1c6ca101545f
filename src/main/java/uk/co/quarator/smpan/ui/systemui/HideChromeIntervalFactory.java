/*
 * Picks the controls' hide delay from the full-screen state at the moment create is called.
 */
package uk.co.quarator.smpan.ui.systemui;

import uk.co.quarator.smpan.timing.Interval;
import uk.co.quarator.smpan.ui.fullscreen.UINavigationController;

/**
 * How long the controls stay up after the last touch, embedded or full screen.
 */
public final class HideChromeIntervalFactory {

    private final UINavigationController navigationController;
    private final long embeddedMilliseconds;
    private final long fullScreenMilliseconds;

    public HideChromeIntervalFactory(UINavigationController navigationController, long embeddedMilliseconds, long fullScreenMilliseconds) {
        this.navigationController = navigationController;
        this.embeddedMilliseconds = embeddedMilliseconds;
        this.fullScreenMilliseconds = fullScreenMilliseconds;
    }

    public Interval create() {
        // The state is read once per call, so an Interval made while embedded keeps the embedded
        // delay after a switch to full screen.
        return Interval.fromMilliseconds(navigationController.isFullScreen() ? fullScreenMilliseconds : embeddedMilliseconds);
    }
}
