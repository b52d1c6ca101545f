package uk.co.quarator.smpan.playercontroller.exo;

import uk.co.quarator.smpan.media.model.ResolvedContentUrl;
import uk.co.quarator.smpan.playback.TimeShiftBufferDepthListener;

/**
 * Builds the ExoPlayer renderers for one kind of content address.
 */
public interface TrackRendererBuilder {

    boolean canBuild(ResolvedContentUrl contentUrl);

    void build(ResolvedContentUrl contentUrl, Callback callback, StreamInfoCallback streamInfoCallback,
               TimeShiftBufferDepthListener timeShiftBufferDepthListener);

    interface Callback {
        void onTrackRenderers(TrackRenderers trackRenderers);

        void onError(String message);
    }

    /**
     * Told the size and bitrate of the video stream once they are known.
     */
    interface StreamInfoCallback {
        void onStreamInfo(int width, int height, int bitrate);
    }
}
