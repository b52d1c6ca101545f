/*
 * Dagger module that provides one singleton ImageManager, built from the context, the
 * OkHttpClientFactory and an ImageIdTransformer.
 */
package bbc.mobile.news.v3.common.net;

import android.content.Context;

import bbc.mobile.news.v3.common.images.ImageIdTransformer;

import dagger.Provides;

import javax.inject.Singleton;

@dagger.Module
public class ImageManagerModule {

    @Provides
    @Singleton
    ImageManager provideImageManager(Context context, OkHttpClientFactory clientFactory, ImageIdTransformer imageIdTransformer) {
        return new ImageManager(context, clientFactory, imageIdTransformer);
    }
}
