/*
 * Thin wrapper that finishes a configured Picasso request. It can load into an ImageView or a
 * Target, fetch into the cache without displaying, or return a Bitmap synchronously.
 */
package bbc.mobile.news.v3.common.net;

import android.graphics.Bitmap;
import android.support.annotation.WorkerThread;
import android.widget.ImageView;

import com.squareup.picasso.RequestCreator;
import com.squareup.picasso.Target;

import java.io.IOException;

public final class ImageTarget {

    private final RequestCreator requestCreator;

    /**
     * Package-private, so instances come only from ImageRequest.
     */
    ImageTarget(RequestCreator requestCreator) {
        this.requestCreator = requestCreator;
    }

    public void into(ImageView imageView) {
        requestCreator.into(imageView);
    }

    public void into(Target target) {
        requestCreator.into(target);
    }

    public void fetch() {
        requestCreator.fetch();
    }

    /**
     * Blocks until the image is loaded; Picasso rejects this call on the main thread.
     */
    @WorkerThread
    public Bitmap get() throws IOException {
        return requestCreator.get();
    }
}
