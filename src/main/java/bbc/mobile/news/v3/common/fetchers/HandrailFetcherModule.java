/*
 * Builds the Dagger bindings that load the handrail model from the network. provideNetworkFetcher
 * stacks a JSON fetcher, an endpoint-status wrapper and a time-based cache under one
 * SingleRequestFetcher. provideHandrailFetcher passes that fetcher, with the same END_POINT, to a
 * singleton ModelFromNetworkFetcher. The extractor from provideExtractor parses the "search" body
 * source.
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
import bbc.mobile.news.v3.model.app.HandrailModel;

import com.google.gson.Gson;

import dagger.Provides;

import java.io.Reader;

import javax.inject.Named;
import javax.inject.Singleton;

@dagger.Module
public class HandrailFetcherModule {

    private static final EndPointParams.EndPoint END_POINT =
            EndPointParams.EndPoint.HANDRAIL_LIST;

    /**
     * Singleton scope keeps the first ModelFetcher, so its network fetcher and that fetcher's
     * cache are reused by later requests.
     */
    @Provides @Singleton
    ModelFetcher<HandrailModel> provideHandrailFetcher(
            EndpointProvider endpointProvider,
            Fetcher<String, HandrailModel> networkFetcher) {
        return new ModelFromNetworkFetcher<>(endpointProvider, END_POINT, networkFetcher);
    }

    /**
     * This binding is unscoped, so each injection builds a fresh chain whose cache starts empty.
     */
    @Provides
    Fetcher<String, HandrailModel> provideNetworkFetcher(
            EndpointProvider endpointProvider,
            @Named("search")
            BodySource<String, Reader> source,
            Extractor<HandrailModel> extractor) {
        Fetcher<String, HandrailModel> dataFetcher =
                new ObjectFromJsonFetcher<>(source, extractor);
        // The wrapper is given the same END_POINT that provideHandrailFetcher uses, so both refer
        // to the handrail list entry.
        Fetcher<String, HandrailModel> endpointHandler =
                new EndpointStatusHandler<>(dataFetcher, endpointProvider, END_POINT);
        // The lambda supplies the cache with wall-clock milliseconds as its notion of now.
        Cache<String, HandrailModel> cache =
                new CacheWithTTL<>(() -> System.currentTimeMillis());
        // The cache built just above belongs only to this returned fetcher.
        return new SingleRequestFetcher<>(cache, endpointHandler);
    }

    @Provides
    Extractor<HandrailModel> provideExtractor(Gson gson) {
        return new GsonExtractor<>(gson, HandrailModel.class);
    }
}
