package bbc.mobile.news.v3.common.util;

import android.graphics.Bitmap;
import android.support.annotation.Nullable;

/**
 * Loads an image on the calling thread.
 */
public interface SynchronousBitmapLoader {
    @Nullable
    Bitmap load(String uri);
}
