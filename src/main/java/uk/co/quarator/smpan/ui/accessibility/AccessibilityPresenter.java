/*
 * Adds three player-state listeners in the constructor and removes those same instances in
 * detached(), so announcements stop only after detachment. isEnabled() is checked once at
 * construction to keep the chrome visible, but again on every state change before announcing. If
 * spoken feedback is turned on later, announcements start, but the chrome is not pinned.
 */
package uk.co.quarator.smpan.ui.accessibility;

import uk.co.quarator.smpan.SMPCommandable;
import uk.co.quarator.smpan.SMPObservable;
import uk.co.quarator.smpan.accessibility.AnnouncementMessage;
import uk.co.quarator.smpan.ui.DetachmentListener;
import uk.co.quarator.smpan.ui.systemui.SMPChromePresenter;
import uk.co.quarator.smpan.ui.transportcontrols.TransportControlsScene;

/**
 * For spoken-feedback users the controls stay up, and playing, pausing and the end of the media
 * are announced.
 */
public final class AccessibilityPresenter implements DetachmentListener {

    private final SMPObservable observable;
    /**
     * The listeners are kept in fields so that detached() can remove the exact instances that were
     * added.
     */
    private final SMPObservable.PlayerState.Playing playingListener;
    private final SMPObservable.PlayerState.Paused pausedListener;
    private final SMPObservable.PlayerState.Ended endedListener;

    public AccessibilityPresenter(SMPCommandable commandable, SMPObservable observable, final Accessibility accessibility,
                                  SMPChromePresenter chromePresenter, final AccessibilityHelper accessibilityHelper,
                                  TransportControlsScene transportControlsScene) {
        this.observable = observable;
        if (accessibility.isEnabled()) {
            // Set only when feedback is on at construction; nothing in this class sets it back to
            // false.
            chromePresenter.keepChromeVisible(true);
        }
        playingListener = new SMPObservable.PlayerState.Playing() {
            @Override
            public void playing() {
                announce("Playing");
            }

            // Leaving playing is not announced; pause and end each have their own listener.
            @Override
            public void leavingPlaying() {
            }

            // A private helper inside the playing listener; the paused and ended listeners repeat
            // the same enabled check inline.
            private void announce(String message) {
                if (accessibility.isEnabled()) {
                    accessibilityHelper.announce(new AnnouncementMessage(message));
                }
            }
        };
        pausedListener = new SMPObservable.PlayerState.Paused() {
            @Override
            public void paused() {
                if (accessibility.isEnabled()) {
                    accessibilityHelper.announce(new AnnouncementMessage("Paused"));
                }
            }
        };
        endedListener = new SMPObservable.PlayerState.Ended() {
            @Override
            public void ended() {
                if (accessibility.isEnabled()) {
                    accessibilityHelper.announce(new AnnouncementMessage("Ended"));
                }
            }
        };
        // Registration comes last, after all three listeners exist, so detached() removes exactly
        // what is added here.
        observable.addPlayingListener(playingListener);
        observable.addPausedListener(pausedListener);
        observable.addEndedListener(endedListener);
    }

    @Override
    public void detached() {
        observable.removePlayingListener(playingListener);
        observable.removePausedListener(pausedListener);
        observable.removeEndedListener(endedListener);
    }
}
