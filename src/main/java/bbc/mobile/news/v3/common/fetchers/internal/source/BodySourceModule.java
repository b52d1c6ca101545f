/*
 * Dagger bindings for three body sources: two that return strings, one reading from assets and one
 * from the network, and one that streams network responses as a Reader.
 */
package bbc.mobile.news.v3.common.fetchers.internal.source;

import android.content.Context;

import bbc.mobile.news.v3.common.net.OkHttpClientFactory;

import dagger.Provides;

import java.io.Reader;

import javax.inject.Named;

@dagger.Module
public class BodySourceModule {
    @Provides
    @Named("assetSource")
    BodySource<String, String> provideAssetSource(Context context) {
        return new StringFromAsset(context);
    }

    @Provides
    @Named("networkSource")
    BodySource<String, String> provideNetworkSource(OkHttpClientFactory httpClientFactory){
        return new StringFromNetwork(httpClientFactory);
    }

    @Provides
    @Named("search")
    BodySource<String, Reader> provideReaderNetworkSource(OkHttpClientFactory factory){
        return new ReaderFromNetwork(factory);
    }
}
