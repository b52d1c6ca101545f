package bbc.mobile.news.v3.common.images;

import android.view.View;

import bbc.mobile.news.v3.model.content.ItemImage;

/**
 * Gives the URL to load an image from, for the view that shows it.
 */
public interface ImageResolver {

    String getResolvedImageUrl(CacheWrapper cacheWrapper, ItemImage image, View view);

    interface CacheWrapper {
        boolean isImageCached(String url);
    }
}
