/*
 * A Dagger module that provides one singleton LocationManagerProvider. It is built from the
 * injected OkHttp download manager and endpoint provider.
 */
package bbc.mobile.news.v3.common.location;

import bbc.mobile.news.v3.common.net.OkHttpDownloadManager;
import bbc.mobile.news.v3.common.provider.EndpointProvider;

import dagger.Module;
import dagger.Provides;

import javax.inject.Singleton;

@Module
public class LocationManagerModule {

    @Provides
    @Singleton
    LocationManagerProvider provideLocationManagerProvider(OkHttpDownloadManager downloadManager,
                                                           EndpointProvider endpointProvider) {
        return new LocationManagerProvider(downloadManager, endpointProvider);
    }
}
