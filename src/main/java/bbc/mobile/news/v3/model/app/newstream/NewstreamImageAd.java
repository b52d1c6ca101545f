/*
 * Image ad that holds a bitmap set from outside; it counts as cached, and so ready, once a
 * non-null bitmap has been set.
 */
package bbc.mobile.news.v3.model.app.newstream;

import android.graphics.Bitmap;

public abstract class NewstreamImageAd extends NewstreamAd {
    private Bitmap mBitmap;

    protected NewstreamImageAd(int position) {
        super(position);
    }

    public abstract String getImageUrl();

    public Bitmap getBitmap(){ return mBitmap; }

    public void setBitmap(Bitmap bitmap){
        mBitmap = bitmap;
    }

    @Override
    public boolean isCached() {
        return mBitmap != null;
    }
}
