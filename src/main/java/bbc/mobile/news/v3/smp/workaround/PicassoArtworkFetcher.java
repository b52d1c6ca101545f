/*
 * Loads player artwork with Picasso. fetchArtwork builds a Target that forwards a loaded bitmap to
 * the caller's callback. It then posts to the main thread, where the target is put in a strongly
 * held set and the load is started. Both load outcomes take the target back out of the set.
 */
package bbc.mobile.news.v3.smp.workaround;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;

import java.util.HashSet;
import java.util.Set;

import uk.co.quarator.smpan.ui.placeholder.ArtworkFetcher;

public class PicassoArtworkFetcher implements ArtworkFetcher {
    private Context context;
    // Picasso keeps only weak references to targets, so pending ones are held here until they finish.
    private final Set<Target> targets = new HashSet<>();

    public PicassoArtworkFetcher(Context context) {
        this.context = context;
    }

    @Override
    public Bitmap placeholder() {
        // No placeholder bitmap is offered; the result is always null.
        return null;
    }

    @Override
    public void fetchArtwork(String imageUrl, final Callback  callback) {
        // A null or empty URL starts no load, and the callback is never called.
        if(imageUrl != null && imageUrl.length() > 0) {

            Target target = new Target() {
                @Override
                public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom loadedFrom) {
                    targets.remove(this);
                    callback.artworkFetched(bitmap);
                }

                @Override
                public void onBitmapFailed(Drawable drawable) {
                    // On failure the callback gets nothing, so the caller keeps whatever it showed
                    // before.
                    targets.remove(this);

                }

                @Override
                public void onPrepareLoad(Drawable drawable) {

                }
            };

            // Picasso loads only from the main thread, and the player may be built on another
            new Handler(Looper.getMainLooper()).post(() -> {
                // The target is added before the load starts, so it is already held when Picasso
                // delivers a result on the main thread.
                targets.add(target);
                Picasso.with(context).load(imageUrl).into(target);
            });
        }
    }
}
