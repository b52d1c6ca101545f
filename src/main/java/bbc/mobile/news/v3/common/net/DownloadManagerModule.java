/*
 * Dagger module that supplies three app-wide singletons. It builds an OkHttpClientFactory from the
 * context and the network helper, then an OkHttpDownloadManager over that factory. It also builds
 * a BBCHttpClient over a fresh client taken from the same factory.
 */
package bbc.mobile.news.v3.common.net;

import android.content.Context;

import bbc.mobile.news.v3.common.R;
import bbc.mobile.news.v3.common.util.CommonNetworkUtil;

import dagger.Provides;

import java.io.File;

import javax.inject.Singleton;

import uk.co.quarator.httpclient.BBCHttpClient;
import uk.co.quarator.httpclient.bbchttpclient.okclient.OkHttpClientBuilder;

@dagger.Module
public class DownloadManagerModule {

    @Provides
    @Singleton
    OkHttpDownloadManager provideOkHttpDownloadManager(OkHttpClientFactory clientFactory) {
        return new OkHttpDownloadManager(clientFactory);
    }

    @Provides
    @Singleton
    OkHttpClientFactory provideOkHttpClientFactory(Context context, CommonNetworkUtil commonNetworkUtil) {
        return new OkHttpClientFactory(context, commonNetworkUtil);
    }

    @Provides
    @Singleton
    BBCHttpClient provideBBCHttpClient(Context context, OkHttpClientFactory factory) {
        // This client caches under a subdirectory of the app cache dir named by the
        // http_cache_subdirectory_bbc_shared string resource.
        final File cacheDirectory = new File(context.getCacheDir(), context.getString(R.string.http_cache_subdirectory_bbc_shared));
        return new OkHttpClientBuilder(context, factory.newBuilder().build())
            .withCacheDirectory(cacheDirectory)
            .build();
    }
}
