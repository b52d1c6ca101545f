/*
 * Loads a bitmap for a URI through Picasso's blocking get, returning null when loading fails with
 * an IOException.
 */
package bbc.mobile.news.v3.common.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.annotation.Nullable;

import com.squareup.picasso.Picasso;

import java.io.IOException;

public class PicassoSynchronousBitmapLoader implements SynchronousBitmapLoader {

    private final Context context;

    public PicassoSynchronousBitmapLoader(final Context context) {
        this.context = context;
    }

    @Nullable
    @Override
    public Bitmap load(final String uri) {
        Bitmap bitmap = null;
        try {
            // get blocks until the image is decoded, and Picasso rejects it on the main thread, so
            // callers need a background thread.
            bitmap = Picasso.with(context).load(uri).get();
        } catch (IOException e) {
            /* Don't care at the moment */
        }
        return bitmap;
    }

}
