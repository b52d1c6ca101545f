/*
 * Supplies progress displayers that write into the transport controls passed to the constructor.
 * The progress getter yields a displayer showing remaining on-demand time. The seek getter yields
 * one showing the formatted position in the given time zone. Both getters ignore their
 * TransportControlsScene argument, and each call creates a new displayer that writes to the stored
 * controls.
 */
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
        return new VODMediaProgressDisplayer();
    }

    @Override
    public MediaProgressDisplayer getSeekDisplayer(TransportControlsScene transportControlsScene) {
        // Seeking uses the simulcast displayer, so a seek shows the position itself instead of the
        // time left.
        return new SimulcastMediaProgressDisplayer();
    }

    private class SimulcastMediaProgressDisplayer implements MediaProgressDisplayer {
        @Override
        public void display(MediaProgress mediaProgress, TimeZone timeZone) {
            // Unlike the on-demand displayer, this formats the position with the supplied time
            // zone.
            transportControls.setSimulcastTime(FormattedTime.from(mediaProgress.positionInMilliseconds()).getText(timeZone));
        }
    }

    private class VODMediaProgressDisplayer implements MediaProgressDisplayer {
        @Override
        public void display(MediaProgress mediaProgress, TimeZone timeZone) {
            // Shows the remaining time, duration minus position, with a leading minus, so 300 and 120 give "-"
            // before the formatted 180.
            transportControls.setOnDemandTime(String.format("-%s", FormattedTime.from(mediaProgress.durationInMilliseconds() - mediaProgress.positionInMilliseconds()).getText()), null);
        }
    }
}
