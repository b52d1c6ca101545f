/*
 * Implements the artwork fetcher contract by doing nothing: fetchArtwork never invokes its
 * callback and placeholder always returns null.
 */
package bbc.mobile.news.v3.smp.controls;

import android.graphics.Bitmap;

import uk.co.quarator.smpan.ui.placeholder.ArtworkFetcher;

public class NoopArtworkFetcher implements ArtworkFetcher {

    @Override
    public void fetchArtwork(String url, Callback callback) {

    }

    @Override
    public Bitmap placeholder() {
        return null;
    }
}
