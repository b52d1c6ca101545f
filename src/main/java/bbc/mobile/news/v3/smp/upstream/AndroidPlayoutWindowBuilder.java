/*
 * Supplies the playout window and its progress displayers to PlayoutWindowComposer. createWindow
 * inflates playout_window_upstream into an AndroidPlayoutWindow, whose onFinishInflate runs during
 * inflation. getProgressDisplayer returns a displayer showing position and duration, while
 * getSeekDisplayer returns one showing a single zoned time. Each displayer keeps the
 * TransportControlsScene it was made with and writes to it on every display call.
 */
package bbc.mobile.news.v3.smp.upstream;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import bbc.mobile.news.v3.R;

import java.util.TimeZone;

import uk.co.quarator.smpan.playercontroller.media.MediaProgress;
import uk.co.quarator.smpan.ui.FormattedTime;
import uk.co.quarator.smpan.ui.transportcontrols.TransportControlsScene;

public class AndroidPlayoutWindowBuilder implements PlayoutWindowComposer.TransportControlsProvider {
    @Override
    public PlayoutWindowInterface createWindow(ViewGroup container) {
        AndroidPlayoutWindow playoutWindowView = inflatePlayoutWindow(container);
        return playoutWindowView;
    }

    public AndroidPlayoutWindow inflatePlayoutWindow(ViewGroup viewGroup) {
        // attachToRoot is false, so the container only supplies layout parameters and the caller
        // must add the view; the cast throws if the layout's root is not an AndroidPlayoutWindow.
        AndroidPlayoutWindow playoutWindowView = (AndroidPlayoutWindow) LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.playout_window_upstream, viewGroup, false);
        return playoutWindowView;
    }

    @Override
    public boolean isChromeEnabled() {
        // Returns a constant, so this provider reports chrome as disabled in every case.
        return false;
    }

    @Override
    public MediaProgressDisplayer getProgressDisplayer(TransportControlsScene transportControls) {
        return new VODMediaProgressDisplayer(transportControls);
    }

    /**
     * The seek displayer is the single-time simulcast variant, not the VOD one used for normal
     * progress.
     */
    @Override
    public MediaProgressDisplayer getSeekDisplayer(TransportControlsScene transportControls) {
        return new SimulcastMediaProgressDisplayer(transportControls);
    }

    /**
     * Shows one formatted time, the position in the zone passed in.
     */
    private static class SimulcastMediaProgressDisplayer implements MediaProgressDisplayer {

        private TransportControlsScene transportControls;

        public SimulcastMediaProgressDisplayer(TransportControlsScene transportControls) {
            this.transportControls = transportControls;
        }

        @Override
        public void display(MediaProgress mediaProgress, TimeZone gmtTimeZone) {
            // Only the position is formatted, and in the given zone; the media duration is not
            // shown.
            transportControls.setSimulcastTime(FormattedTime.from(mediaProgress.positionInMilliseconds()).getText(gmtTimeZone));
        }
    }

    /**
     * Shows two formatted times, position and duration; the time zone argument is ignored.
     */
    private static class VODMediaProgressDisplayer implements MediaProgressDisplayer {

        private TransportControlsScene transportControls;

        public VODMediaProgressDisplayer(TransportControlsScene transportControls) {
            this.transportControls = transportControls;
        }

        @Override
        public void display(MediaProgress mediaProgress, TimeZone gmtTimeZone) {
            // Both values go through FormattedTime's zone-less getText().
            transportControls.setOnDemandTime(FormattedTime.from(mediaProgress.positionInMilliseconds()).getText(), FormattedTime.from(mediaProgress.durationInMilliseconds()).getText());
        }
    }
}
