/*
 * Dagger module that builds the layout loading chain from the inside out. A body source and a Gson
 * extractor feed an ObjectFromJsonFetcher. An EndpointStatusHandler wraps that fetcher, and a
 * SingleRequestFetcher puts a TTL cache in front of it. The resulting network fetcher goes into a
 * singleton LayoutFetcher, which backs LayoutModelProvider and, through it, PageableProvider.
 */
package bbc.mobile.news.v3.layout.fetchers;

import android.content.Context;

import bbc.mobile.news.v3.common.CommonManager;
import bbc.mobile.news.v3.common.fetchers.ModelFetcher;
import bbc.mobile.news.v3.common.fetchers.internal.EndpointStatusHandler;
import bbc.mobile.news.v3.common.fetchers.internal.Fetcher;
import bbc.mobile.news.v3.common.fetchers.internal.ObjectFromJsonFetcher;
import bbc.mobile.news.v3.common.fetchers.internal.SingleRequestFetcher;
import bbc.mobile.news.v3.common.fetchers.internal.cache.Cache;
import bbc.mobile.news.v3.common.fetchers.internal.cache.CacheWithTTL;
import bbc.mobile.news.v3.common.fetchers.internal.extractor.Extractor;
import bbc.mobile.news.v3.common.fetchers.internal.extractor.GsonExtractor;
import bbc.mobile.news.v3.common.fetchers.internal.source.BodySource;
import bbc.mobile.news.v3.common.provider.EndpointProvider;
import bbc.mobile.news.v3.layout.model.LayoutMap;
import bbc.mobile.news.v3.layout.providers.LayoutModelProvider;
import bbc.mobile.news.v3.layout.providers.PageableProvider;
import bbc.mobile.news.v3.model.app.EndPointParams;

import dagger.Provides;

import java.io.Reader;

import javax.inject.Named;
import javax.inject.Singleton;

@dagger.Module
public class LayoutFetcherModule {
    /**
     * Shared by LayoutFetcher and EndpointStatusHandler, so URL building and status handling both
     * refer to the LAYOUT endpoint.
     */
    private static final EndPointParams.EndPoint endPoint = EndPointParams.EndPoint.LAYOUT;

    /**
     * Unscoped, so each injection receives a new PageableProvider around whatever
     * LayoutModelProvider Dagger supplies.
     */
    @Provides
    PageableProvider providePageableProvider(LayoutModelProvider layoutModelProvider){
        return new PageableProvider(layoutModelProvider);
    }

    @Provides
    LayoutModelProvider provideLayoutModelProvider(ModelFetcher<LayoutMap> layoutMapFetcher){
        return new LayoutModelProvider(layoutMapFetcher);
    }

    /**
     * Singleton-scoped, so every consumer of ModelFetcher<LayoutMap> in the component shares one
     * LayoutFetcher and its network fetcher chain.
     */
    @Provides @Singleton
    ModelFetcher<LayoutMap> provideFetcher(Context context,
                                           EndpointProvider endpointProvider,
                                           Fetcher<String, LayoutMap> networkFetcher) {
        return new LayoutFetcher(context, endpointProvider, endPoint, networkFetcher);
    }

    /**
     * Unscoped: each call builds a fresh chain, including its own cache instance.
     */
    @Provides
    Fetcher<String, LayoutMap> provideNetworkFetcher(
            EndpointProvider endpointProvider,
            @Named BodySource<String, Reader> source,
            Extractor<LayoutMap> extractor) {

        Fetcher<String, LayoutMap> dataFetcher =
                new ObjectFromJsonFetcher<>(source, extractor);

        Fetcher<String, LayoutMap> endpointHandler =
                new EndpointStatusHandler<>(dataFetcher, endpointProvider, endPoint);

        // The cache reads wall-clock time through this provider, so entry age is measured in
        // System.currentTimeMillis milliseconds.
        Cache<String, LayoutMap> cache =
                new CacheWithTTL<>(new CacheWithTTL.TimeProvider() {
                    @Override
                    public long getCurrentTimeMs() {
                        return System.currentTimeMillis();
                    }
                });

        // The cache sits in front of the endpoint status handler, which in turn wraps the JSON
        // fetcher.
        return new SingleRequestFetcher<>(
                cache,
                endpointHandler
        );
    }

    /**
     * Decodes layout JSON into LayoutMap using the app-wide Gson held by CommonManager, so that
     * manager must be available when this runs.
     */
    @Provides
    Extractor<LayoutMap> provideExtractor() {
        return new GsonExtractor<>(
                CommonManager.get().getGson(),
                LayoutMap.class
        );
    }
}
