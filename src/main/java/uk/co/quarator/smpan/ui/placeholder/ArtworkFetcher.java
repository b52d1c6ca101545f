package uk.co.quarator.smpan.ui.placeholder;

import android.graphics.Bitmap;

public interface ArtworkFetcher {

    void fetchArtwork(String url, Callback callback);

    /**
     * Shown until the artwork arrives; null for none.
     */
    Bitmap placeholder();

    interface Callback {
        void artworkFetched(Bitmap bitmap);
    }
}
