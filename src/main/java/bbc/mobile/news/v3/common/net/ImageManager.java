package bbc.mobile.news.v3.common.net;

import android.content.Context;
import android.widget.ImageView;

import bbc.mobile.news.v3.common.images.ImageIdTransformer;

import com.jakewharton.picasso.OkHttp3Downloader;
import com.squareup.picasso.LruCache;
import com.squareup.picasso.Picasso;

public class ImageManager {

    private static final String logTag = ImageManager.class.getSimpleName();
    /**
     * Package-private so ImageRequest can read picasso and imageIdTransformer directly.
     */
    final Picasso picasso;
    final ImageIdTransformer imageIdTransformer;

    private final LruCache lruCache;

    public ImageManager(final Context context, OkHttpClientFactory clientFactory, ImageIdTransformer imageIdTransformer) {
        this.imageIdTransformer = imageIdTransformer;
        lruCache = new LruCache(context);
        // Images download through a client from the shared factory, so they get the same
        // User-Agent, offline and retry interceptors and the same disk cache. Decoded bitmaps stay
        // in lruCache, which clearCache empties.
        Picasso.Builder builder = new Picasso.Builder(context)
               .memoryCache(lruCache)
               .downloader(new OkHttp3Downloader(clientFactory.newBuilder().build()))
               .indicatorsEnabled(false);

        picasso = builder.build();
    }

    /**
     * @return - the underlying picasso instance that we use to download images.
     */
    @Deprecated
    public Picasso getPicasso() {
        return picasso;
    }

    /**
     * Cancels and purges a pending request so that the image is not loaded and not displayed into the ImageView
     *
     * @param imageView The ImageView which has a scheduled image load request
     */
    public void cancelRequest(ImageView imageView) {
        picasso.cancelRequest(imageView);
    }

    /**
     * Pauses loads for a tag; they can be resumed later with resumeTag.
     *
     * @param tag the tag the requests were made with
     */
    public void pauseTag(Object tag) {
        picasso.pauseTag(tag);
    }

    /**
     * Counterpart of pauseTag; pass the same tag object used when pausing.
     */
    public void resumeTag(Object tag) {
        picasso.resumeTag(tag);
    }

    public void clearCache() {
        lruCache.clear();
    }
}
