package bbc.mobile.news.v3.smp.upstream;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import bbc.mobile.news.v3.R;

import java.util.TimeZone;

import uk.co.quarator.smpan.playercontroller.media.MediaProgress;
import uk.co.quarator.smpan.ui.FormattedTime;
import uk.co.quarator.smpan.ui.transportcontrols.TransportControlsScene;

/**
 * Supplies the upstream playout layout. The progress displayers write into whatever
 * TransportControlsScene they are given.
 */
public class AndroidPlayoutWindowBuilder implements PlayoutWindowComposer.TransportControlsProvider {
    @Override
    public PlayoutWindowInterface createWindow(ViewGroup container) {
        AndroidPlayoutWindow playoutWindowView = inflatePlayoutWindow(container);
        return playoutWindowView;
    }

    public AndroidPlayoutWindow inflatePlayoutWindow(ViewGroup viewGroup) {
        // Passing false for attachToRoot uses the container only for layout params; the caller
        // must add the view. The layout root must be an AndroidPlayoutWindow, or the cast fails.
        AndroidPlayoutWindow playoutWindowView = (AndroidPlayoutWindow) LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.playout_window_upstream, viewGroup, false);
        return playoutWindowView;
    }

    @Override
    public boolean isChromeEnabled() {
        return false;
    }

    @Override
    public MediaProgressDisplayer getProgressDisplayer(TransportControlsScene transportControls) {
        return new VODMediaProgressDisplayer(transportControls);
    }

    @Override
    public MediaProgressDisplayer getSeekDisplayer(TransportControlsScene transportControls) {
        return new SimulcastMediaProgressDisplayer(transportControls);
    }

    /**
     * Shows one formatted time, built from f() in the zone passed in.
     */
    private static class SimulcastMediaProgressDisplayer implements MediaProgressDisplayer {

        private TransportControlsScene transportControls;

        public SimulcastMediaProgressDisplayer(TransportControlsScene transportControls) {
            this.transportControls = transportControls;
        }

        @Override
        public void display(MediaProgress mediaProgress, TimeZone gmtTimeZone) {
            transportControls.a(FormattedTime.a(mediaProgress.f()).a(gmtTimeZone));
        }
    }

    /**
     * Shows two formatted times, from f() and from a(); the time zone argument is ignored.
     */
    private static class VODMediaProgressDisplayer implements MediaProgressDisplayer {

        private TransportControlsScene transportControls;

        public VODMediaProgressDisplayer(TransportControlsScene transportControls) {
            this.transportControls = transportControls;
        }

        @Override
        public void display(MediaProgress mediaProgress, TimeZone gmtTimeZone) {
            transportControls.a(FormattedTime.a(mediaProgress.f()).a(), FormattedTime.a(mediaProgress.a()).a());
        }
    }
}
