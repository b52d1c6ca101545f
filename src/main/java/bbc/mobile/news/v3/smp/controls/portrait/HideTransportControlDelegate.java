/*
 * Runs an auto-hide countdown for the portrait chrome using a Handler that posts message 0 with a
 * 2000 ms delay; when it fires, it calls hideControls on a weakly held chrome scene. Chrome-shown
 * events and pause, play, stop and volume presses restart the countdown. Chrome-hidden events and
 * scrub start cancel it, and scrub end restarts it. All scheduling uses the same handler and
 * message code, so each restart replaces the pending hide instead of queueing a second one.
 */
package bbc.mobile.news.v3.smp.controls.portrait;

import android.os.Handler;
import android.os.Message;

import bbc.mobile.news.v3.smp.controls.ChromeProvider;
import bbc.mobile.news.v3.smp.controls.ChromeScene;

import java.lang.ref.WeakReference;

import uk.co.quarator.smpan.ui.ButtonEvent;
import uk.co.quarator.smpan.ui.systemui.SMPChromeObservable;
import uk.co.quarator.smpan.ui.transportcontrols.TransportControlsScene;

// Hides the chrome a fixed delay after the last user interaction with the controls.
class HideTransportControlDelegate {

    /**
     * One shared listener is registered for four buttons, so any of those presses restarts the
     * same countdown.
     */
    private final ButtonEvent activityEvent;
    private Handler hideHandler;

    HideTransportControlDelegate(ChromeProvider chromeProvider) {
        activityEvent = new ButtonEvent() {
            @Override
            public void buttonPressed() {
                scheduleHide();
            }
        };

        hideHandler = new HideControlsHandler(chromeProvider.getChromeScene());

        SMPChromeObservable chromeObservable = chromeProvider.getChromeObservable();
        chromeObservable.addChromeEventListener(new SMPChromeObservable.ChromeEventListener() {
            @Override
            public void chromeShown() {
                scheduleHide();
            }

            @Override
            public void chromeHidden() {
                cancelHide();
            }
        });

        TransportControlsScene controlsScene = chromeProvider.getTransportControlsScene();
        controlsScene.addPauseListener(activityEvent);
        controlsScene.addPlayListener(activityEvent);
        controlsScene.addStopListener(activityEvent);
        controlsScene.addVolumeListener(activityEvent);

        // The scrub start cancels the pending hide and the scrub end restarts
        // it, keeping controls up in between.
        controlsScene.addScrubEventListener(new TransportControlsScene.ScrubEventListener() {
            @Override
            public void seekRequested(long l, long l1) {

            }

            @Override
            public void scrubStarted(long progress) {
                cancelHide();
            }

            @Override
            public void scrubEnded() {
                scheduleHide();
            }

            @Override
            public void scrubMoved(long progress) {

            }
        });
    }

    void cancelHide() {
        hideHandler.removeMessages(0);
    }

    /**
     * Removing the pending message first keeps at most one hide queued: a press at 0 ms schedules
     * a hide at 2000 ms, and a second press at 1500 ms drops it and schedules a new one at 3500
     * ms.
     */
    final void scheduleHide() {
        cancelHide();
        hideHandler.sendEmptyMessageDelayed(0, 2000);
    }

    static class HideControlsHandler extends Handler {
        /**
         * Held weakly so queued hide messages do not keep the scene reachable; if it has been
         * collected, the message simply does nothing.
         */
        private final WeakReference<ChromeScene> chromeSceneRef;

        HideControlsHandler(ChromeScene chromeScene) {
            // The no-argument Handler constructor binds to the calling thread's Looper, so the
            // delegate must be built on a thread that has one.
            super();
            chromeSceneRef = new WeakReference<>(chromeScene);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (chromeSceneRef.get() != null) {
                chromeSceneRef.get().hideControls();
            }
        }
    }
}
