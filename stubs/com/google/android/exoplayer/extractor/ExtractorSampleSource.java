/*
 * Stand-in for ExoPlayer r1.5 (com.google.android.exoplayer:exoplayer, not served): only the
 * members the in-tree player calls. Decoding is a device's work, so the stand-in plays the content
 * address through android.media.MediaPlayer and reports its states the way ExoPlayer does.
 */
package com.google.android.exoplayer.extractor;

import android.net.Uri;

import com.google.android.exoplayer.upstream.DefaultAllocator;
import com.google.android.exoplayer.upstream.DefaultUriDataSource;

public final class ExtractorSampleSource {

    public final Uri uri;

    public ExtractorSampleSource(Uri uri, DefaultUriDataSource dataSource, DefaultAllocator allocator, int requestedBufferSize) {
        this.uri = uri;
    }
}
