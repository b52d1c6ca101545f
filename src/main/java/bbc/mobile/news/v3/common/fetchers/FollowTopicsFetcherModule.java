/*
 * Builds the Dagger bindings that load the follow-topics model from the network.
 * provideNetworkFetcher stacks a JSON fetcher, an endpoint-status wrapper and a time-based cache
 * under one SingleRequestFetcher. provideFetcher passes that fetcher, with the same END_POINT, to
 * a singleton ModelFromNetworkFetcher. The Gson extractor from provideExtractor and the "search"
 * body source feed the innermost fetcher.
 */
package bbc.mobile.news.v3.common.fetchers;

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
import bbc.mobile.news.v3.model.app.EndPointParams;
import bbc.mobile.news.v3.model.content.FollowingJsonModel;

import com.google.gson.Gson;

import dagger.Provides;

import java.io.Reader;

import javax.inject.Named;
import javax.inject.Singleton;

@dagger.Module
public class FollowTopicsFetcherModule {

    private static final EndPointParams.EndPoint END_POINT =
            EndPointParams.EndPoint.FOLLOW_TOPICS;

    /**
     * Singleton scope makes the component keep the first instance. Later requests therefore reuse
     * its network fetcher, including that fetcher's cache.
     */
    @Provides @Singleton
    ModelFetcher<FollowingJsonModel> provideFetcher(
            EndpointProvider endpointProvider,
            Fetcher<String, FollowingJsonModel> networkFetcher) {
        return new ModelFromNetworkFetcher<>(endpointProvider, END_POINT, networkFetcher);
    }

    /**
     * This binding is unscoped, so every injection calls the method again and gets a separate
     * chain with its own cache.
     */
    @Provides
    Fetcher<String, FollowingJsonModel> provideNetworkFetcher(
            EndpointProvider endpointProvider,
            @Named("search")
            BodySource<String, Reader> source,
            Extractor<FollowingJsonModel> extractor) {
        Fetcher<String, FollowingJsonModel> dataFetcher =
                new ObjectFromJsonFetcher<>(source, extractor);
        // The handler receives the same END_POINT as provideFetcher, so both layers refer to one
        // endpoint entry.
        Fetcher<String, FollowingJsonModel> endpointHandler =
                new EndpointStatusHandler<>(dataFetcher, endpointProvider, END_POINT);
        // The cache takes its current time from this lambda, wall-clock milliseconds, instead of
        // reading a clock itself.
        Cache<String, FollowingJsonModel> cache =
                new CacheWithTTL<>(() -> System.currentTimeMillis());
        // A new cache is created on each call of this method and combined here with the endpoint
        // handler.
        return new SingleRequestFetcher<>(cache, endpointHandler);
    }

    @Provides
    Extractor<FollowingJsonModel> provideExtractor(Gson gson) {
        return new GsonExtractor<>(gson, FollowingJsonModel.class);
    }
}
