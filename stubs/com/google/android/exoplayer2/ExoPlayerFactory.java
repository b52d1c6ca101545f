// Stand-in for ExoPlayer r2.1 (com.google.android.exoplayer:exoplayer, not served): only the
// members the Newstream video ad (VideoAdFragment) calls. Ads are off in this build; it decodes nothing.
package com.google.android.exoplayer2;

import android.content.Context;

import com.google.android.exoplayer2.trackselection.TrackSelector;

public final class ExoPlayerFactory {
    private ExoPlayerFactory() {
    }

    public static SimpleExoPlayer newSimpleInstance(Context context, TrackSelector<?> trackSelector, DefaultLoadControl loadControl) {
        return new SimpleExoPlayer();
    }
}
