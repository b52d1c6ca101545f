// Stand-in for ExoPlayer r2.1 (com.google.android.exoplayer:exoplayer, not served): only the
// members the Newstream video ad (VideoAdFragment) calls. Ads are off in this build; it decodes nothing.
package com.google.android.exoplayer2;

public interface ExoPlayer {
    int STATE_IDLE = 1;
    int STATE_READY = 3;

    interface EventListener {
        void onLoadingChanged(boolean isLoading);

        void onPlayerStateChanged(boolean playWhenReady, int playbackState);

        void onTimelineChanged(Timeline timeline, Object manifest);

        void onPlayerError(ExoPlaybackException error);

        void onPositionDiscontinuity();
    }
}
