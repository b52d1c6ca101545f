/*
 * Wires the Dagger bindings for topic search. The Reader source named "search" feeds an
 * ObjectFromJsonFetcher that uses a Gson extractor. That fetcher is wrapped by an
 * EndpointStatusHandler for SEARCH_TOPICS, and the result sits behind a SingleRequestFetcher with
 * a CacheWithTTL. provideSearchFetcher passes that chain, the EndpointProvider and the same
 * endpoint to a ModelFromNetworkFetcher, which is bound as a singleton.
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
import bbc.mobile.news.v3.model.app.SearchableTopicResults;

import com.google.gson.Gson;

import dagger.Provides;

import java.io.Reader;

import javax.inject.Named;
import javax.inject.Singleton;

@dagger.Module
public class SearchFetcherModule {

    /**
     * A single constant keeps the status handler and the model fetcher pointed at the same
     * endpoint; changing it here moves both.
     */
    private static final EndPointParams.EndPoint END_POINT = EndPointParams.EndPoint.SEARCH_TOPICS;

    @Provides @Singleton
    ModelFetcher<SearchableTopicResults> provideSearchFetcher(EndpointProvider endpointProvider,
                                                              Fetcher<String, SearchableTopicResults> networkFetcher) {
        // Receives the unscoped network fetcher once, so the singleton keeps that one chain and
        // its cache for as long as it lives.
        return new ModelFromNetworkFetcher<>(endpointProvider, END_POINT, networkFetcher);
    }

    @Provides
    Fetcher<String, SearchableTopicResults> provideNetworkFetcher(EndpointProvider endpointProvider,
                                     @Named("search") BodySource<String, Reader> source,
                                     Extractor<SearchableTopicResults> extractor) {
        Fetcher<String, SearchableTopicResults> dataFetcher = new ObjectFromJsonFetcher<>(source, extractor);
        // The chain is wrapped in layers. The parsing fetcher is innermost, the status handler
        // wraps it and the SingleRequestFetcher with its cache is outermost, and the outermost
        // layer is what this method returns.
        Fetcher<String, SearchableTopicResults> endpointHandler = new EndpointStatusHandler<>(dataFetcher, endpointProvider, END_POINT);

        // The cache reads the time through the lambda when it needs it, not once at construction.
        Cache<String, SearchableTopicResults> cache = new CacheWithTTL<>(() -> System.currentTimeMillis());
        return new SingleRequestFetcher<>(cache, endpointHandler);
    }

    @Provides Extractor<SearchableTopicResults> provideExtractor(Gson gson) {
        // Unlike the policy extractor, this one is built without a validator.
        return new GsonExtractor<>(gson, SearchableTopicResults.class);
    }
}
