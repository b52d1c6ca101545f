/*
 * Registers a playing listener at construction that keeps the screen on when playback enters
 * playing and lets it sleep when playback leaves. detached unregisters that listener and lets the
 * screen sleep, even if playback was still in the playing state.
 */
package uk.co.quarator.smpan.ui.playoutwindow;

import uk.co.quarator.smpan.SMPObservable;
import uk.co.quarator.smpan.ui.DetachmentListener;

/**
 * Keeps the screen on while media plays.
 */
public final class DisplaySleepManager implements DetachmentListener {

    private final SMPObservable observable;
    private final Screen screen;

    private final SMPObservable.PlayerState.Playing playingListener = new SMPObservable.PlayerState.Playing() {
        @Override
        public void playing() {
            screen.keepScreenOn();
        }

        @Override
        public void leavingPlaying() {
            screen.allowScreenToSleep();
        }
    };

    public DisplaySleepManager(SMPObservable observable, Screen screen) {
        this.observable = observable;
        this.screen = screen;
        observable.addPlayingListener(playingListener);
    }

    @Override
    public void detached() {
        observable.removePlayingListener(playingListener);
        screen.allowScreenToSleep();
    }
}
