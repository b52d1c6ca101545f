/*
 * Video ad holding a poster bitmap and a cached video Uri, both set by the caller through the
 * setters below.
 */
package bbc.mobile.news.v3.model.app.newstream;

import android.graphics.Bitmap;
import android.net.Uri;

/**
 * Abstract class representing a video advert.
 */

public abstract class NewstreamVideoAd extends NewstreamAd{
    private Bitmap mBitmap;
    private Uri mVideoCacheUri;

    protected NewstreamVideoAd(int position) {
        super(position);
    }

    public abstract String getImageUrl();

    public abstract String getUrl();

    public Bitmap getBitmap(){ return mBitmap; }

    public void setBitmap(Bitmap bitmap){
        mBitmap = bitmap;
    }

    public void setVideoCAcheUri(Uri videoUri){
        mVideoCacheUri = videoUri;
    }

    public Uri getVideoCacheUri() {
        return mVideoCacheUri;
    }

    /**
     * Reports cached only when both the bitmap and the video Uri are non-null; setting just one of
     * them leaves the ad not ready.
     */
    @Override
    public boolean isCached() {
        return mBitmap != null && mVideoCacheUri != null;
    }
}
