/*
 * Stand-in for ExoPlayer r1.5 (com.google.android.exoplayer:exoplayer, not served): only the
 * members the in-tree player calls. Decoding is a device's work, so the stand-in plays the content
 * address through android.media.MediaPlayer and reports its states the way ExoPlayer does.
 */
package com.google.android.exoplayer;

import android.content.Context;

import com.google.android.exoplayer.extractor.ExtractorSampleSource;

public class MediaCodecVideoTrackRenderer extends TrackRenderer {

    public static final int MSG_SET_SURFACE = 1;

    public MediaCodecVideoTrackRenderer(Context context, ExtractorSampleSource source, MediaCodecSelector mediaCodecSelector, int videoScalingMode) {
        super(source);
    }
}
