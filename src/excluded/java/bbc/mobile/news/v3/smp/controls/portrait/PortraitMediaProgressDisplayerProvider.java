package bbc.mobile.news.v3.smp.controls.portrait;

import bbc.mobile.news.v3.smp.controls.MediaProgressDisplayerProvider;
import bbc.mobile.news.v3.smp.upstream.MediaProgressDisplayer;

import java.util.TimeZone;

import uk.co.quarator.smpan.playercontroller.media.MediaProgress;
import uk.co.quarator.smpan.ui.FormattedTime;
import uk.co.quarator.smpan.ui.transportcontrols.TransportControlsScene;

public class PortraitMediaProgressDisplayerProvider implements MediaProgressDisplayerProvider {

    private final TransportControlsScene transportControls;

    public PortraitMediaProgressDisplayerProvider(TransportControlsScene transportControls) {
        this.transportControls = transportControls;
    }

    @Override
    public MediaProgressDisplayer getProgressDisplayer(TransportControlsScene transportControlsScene) {
        // Both getters ignore the passed scene and write to the controls given at construction.
        return new VODMediaProgressDisplayer();
    }

    @Override
    public MediaProgressDisplayer getSeekDisplayer(TransportControlsScene transportControlsScene) {
        return new SimulcastMediaProgressDisplayer();
    }

    private class SimulcastMediaProgressDisplayer implements MediaProgressDisplayer {
        @Override
        public void display(MediaProgress mediaProgress, TimeZone timeZone) {
            transportControls.a(FormattedTime.a(mediaProgress.f()).a(TimeZone.getDefault()));
        }
    }

    private class VODMediaProgressDisplayer implements MediaProgressDisplayer {
        @Override
        public void display(MediaProgress mediaProgress, TimeZone timeZone) {
            // Shows the difference a() minus f() with a leading minus, so 300 and 120 give "-"
            // before the formatted 180.
            transportControls.a(String.format("-%s", FormattedTime.a(mediaProgress.a() - mediaProgress.f()).a()), null);
        }
    }
}
