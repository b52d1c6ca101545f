/*
 * Drives the controls with one pending hide task on a delayed executor. Showing the controls or
 * lifting a finger schedules the hide, a touch down cancels it, and a tap while the controls show
 * hides them at once. A keep-visible flag blocks both the timer and direct hides. The presenter
 * registers with the window scene for taps and touches, and with the window's chrome events to
 * move the subtitle spacer.
 */
package uk.co.quarator.smpan.ui.systemui;

import uk.co.quarator.smpan.timing.DelayedExecutor;
import uk.co.quarator.smpan.timing.Interval;
import uk.co.quarator.smpan.ui.ButtonEvent;
import uk.co.quarator.smpan.ui.DetachmentListener;
import uk.co.quarator.smpan.ui.playoutwindow.PlayoutWindowScene;
import uk.co.quarator.smpan.ui.subtitle.SubtitlesSpacerScene;

/**
 * Shows the controls when the video is tapped and hides them again a while after the last touch,
 * unless they are kept up. Subtitles move up out of the controls' way while they show. Listeners
 * added here hear the window's chrome events.
 */
public final class SMPChromePresenter implements DetachmentListener, SMPChromeObservable {

    private final SMPChromeScene chromeScene;
    private final SMPChromeObservable chromeObservable;
    private final DelayedExecutor delayedExecutor;
    private final Interval hideInterval;
    /**
     * While true, no hide is scheduled and hideChrome only cancels the timer.
     */
    private boolean keptVisible;

    /**
     * Hides the scene without checking the flag; keepChromeVisible(true) cancels it, so it cannot
     * run while the controls are kept up.
     */
    private final Runnable hideRunnable = new Runnable() {
        @Override
        public void run() {
            chromeScene.hideControls();
        }
    };

    private final SMPChromeObservable.ChromeEventListener spacerListener;

    public SMPChromePresenter(SMPChromeScene chromeScene, PlayoutWindowScene windowScene, SMPChromeObservable chromeObservable,
                              final SubtitlesSpacerScene subtitlesSpacerScene, DelayedExecutor delayedExecutor, Interval hideInterval) {
        this.chromeScene = chromeScene;
        this.chromeObservable = chromeObservable;
        this.delayedExecutor = delayedExecutor;
        this.hideInterval = hideInterval;
        windowScene.addShowTransportPanelListener(new ButtonEvent() {
            @Override
            public void buttonPressed() {
                showChrome();
            }
        });
        windowScene.addHideTransportPanelListener(new ButtonEvent() {
            @Override
            public void buttonPressed() {
                hideChrome();
            }
        });
        // A tap on hidden controls: the lift first reaches interactionEnded, which schedules a
        // hide. Then the show listener runs showChrome, which cancels and reschedules it. So the
        // controls hide one interval after the lift.
        windowScene.addInteractionListener(new PlayoutWindowScene.InteractionListener() {
            @Override
            public void interactionStarted() {
                // A finger held down keeps the controls up for as long as it stays down.
                delayedExecutor.cancel(hideRunnable);
            }

            @Override
            public void interactionEnded() {
                scheduleHide();
            }
        });
        // The spacer follows the chrome events the window reports, not this presenter's calls, so
        // it moves whenever the chrome view shows or hides.
        spacerListener = new SMPChromeObservable.ChromeEventListener() {
            @Override
            public void chromeShown() {
                subtitlesSpacerScene.raiseSubtitles();
            }

            @Override
            public void chromeHidden() {
                subtitlesSpacerScene.lowerSubtitles();
            }
        };
        chromeObservable.addChromeEventListener(spacerListener);
    }

    public void showChrome() {
        chromeScene.showControls();
        scheduleHide();
    }

    public void hideChrome() {
        delayedExecutor.cancel(hideRunnable);
        if (!keptVisible) {
            chromeScene.hideControls();
        }
    }

    /**
     * Kept up, the controls do not hide by themselves (for example while paused, or for spoken
     * feedback users).
     */
    public void keepChromeVisible(boolean keptVisible) {
        this.keptVisible = keptVisible;
        if (keptVisible) {
            delayedExecutor.cancel(hideRunnable);
            chromeScene.showControls();
        } else {
            // Releasing the hold does not hide at once; the controls hide one interval later.
            scheduleHide();
        }
    }

    private void scheduleHide() {
        // Cancelling first means each call restarts the interval rather than adding a second
        // pending hide.
        delayedExecutor.cancel(hideRunnable);
        if (!keptVisible) {
            delayedExecutor.execute(hideRunnable, hideInterval);
        }
    }

    @Override
    public void addChromeEventListener(ChromeEventListener listener) {
        chromeObservable.addChromeEventListener(listener);
    }

    @Override
    public void removeChromeEventListener(ChromeEventListener listener) {
        chromeObservable.removeChromeEventListener(listener);
    }

    @Override
    public void detached() {
        // Cancels the pending hide so it does not run on a view that has left the window.
        delayedExecutor.cancel(hideRunnable);
        chromeObservable.removeChromeEventListener(spacerListener);
    }
}
