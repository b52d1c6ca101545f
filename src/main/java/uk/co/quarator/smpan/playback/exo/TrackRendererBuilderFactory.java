/*
 * Ordered registry of track renderer builders that returns the first one whose canBuild accepts a
 * content URL. It returns null when none does, which ExoDecoder.prepare reports as an error.
 */
package uk.co.quarator.smpan.playback.exo;

import java.util.ArrayList;
import java.util.List;

import uk.co.quarator.smpan.media.model.ResolvedContentUrl;
import uk.co.quarator.smpan.playercontroller.exo.TrackRendererBuilder;

public class TrackRendererBuilderFactory {
    private List<TrackRendererBuilder> trackRendererBuilders = new ArrayList<>();

    public void addTrackRendererBuilder(TrackRendererBuilder trackRendererBuilder) {
        trackRendererBuilders.add(trackRendererBuilder);
    }

    public TrackRendererBuilder findTrackRendererBuilder(ResolvedContentUrl mediaContentUrl) {
        TrackRendererBuilder trackRendererBuilder = null;
        // Registration order sets priority: if builders A then B both accept a URL, A is returned
        // and B is never asked.
        for (TrackRendererBuilder builder : trackRendererBuilders) {
            if (builder.canBuild(mediaContentUrl)) {
                trackRendererBuilder = builder;
                break;
            }
        }
        return trackRendererBuilder;
    }
}
