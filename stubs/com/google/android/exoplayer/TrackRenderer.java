/*
 * Stand-in for ExoPlayer r1.5 (com.google.android.exoplayer:exoplayer, not served): only the
 * members the in-tree player calls. Decoding is a device's work, so the stand-in plays the content
 * address through android.media.MediaPlayer and reports its states the way ExoPlayer does.
 */
package com.google.android.exoplayer;

import com.google.android.exoplayer.extractor.ExtractorSampleSource;

public abstract class TrackRenderer implements ExoPlayer.ExoPlayerComponent {

    final ExtractorSampleSource sampleSource;

    TrackRenderer(ExtractorSampleSource sampleSource) {
        this.sampleSource = sampleSource;
    }

    @Override
    public void handleMessage(int messageType, Object message) throws ExoPlaybackException {
    }
}
