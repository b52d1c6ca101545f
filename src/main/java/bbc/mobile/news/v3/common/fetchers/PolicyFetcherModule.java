/*
 * Wires the Dagger bindings that load a PolicyModel by two routes. The asset route feeds a String
 * body source into an ObjectFromJsonFetcher, wrapped in a SingleRequestFetcher with a
 * CacheFirstResponse. The network route feeds the Reader source named "search" into the same kind
 * of fetcher, behind a time-based CacheWithTTL. Both routes get their extractor from
 * provideExtractor, and providePolicyFetcher joins the two fetchers with the endpoint
 * configuration into one PolicyFetcher.
 */
package bbc.mobile.news.v3.common.fetchers;

import bbc.mobile.news.v3.common.endpoints.BaseEndpointsConfiguration;
import bbc.mobile.news.v3.common.fetchers.internal.Fetcher;
import bbc.mobile.news.v3.common.fetchers.internal.ObjectFromJsonFetcher;
import bbc.mobile.news.v3.common.fetchers.internal.SingleRequestFetcher;
import bbc.mobile.news.v3.common.fetchers.internal.cache.Cache;
import bbc.mobile.news.v3.common.fetchers.internal.cache.CacheFirstResponse;
import bbc.mobile.news.v3.common.fetchers.internal.cache.CacheWithTTL;
import bbc.mobile.news.v3.common.fetchers.internal.extractor.Extractor;
import bbc.mobile.news.v3.common.fetchers.internal.extractor.GsonExtractor;
import bbc.mobile.news.v3.common.fetchers.internal.source.BodySource;
import bbc.mobile.news.v3.common.fetchers.internal.validators.PolicyFileValidator;
import bbc.mobile.news.v3.model.app.PolicyModel;

import com.google.gson.Gson;

import dagger.Provides;

import java.io.Reader;

import javax.inject.Named;
import javax.inject.Singleton;

@dagger.Module
public class PolicyFetcherModule {

    @Provides @Singleton
    PolicyFetcher providePolicyFetcher(@Named("assetFetcher") Fetcher<String, PolicyModel> assetFetcher,
                                       @Named("networkFetcher") Fetcher<String, PolicyModel> networkFetcher,
                                       BaseEndpointsConfiguration baseEndpointsConfiguration) {
        return new PolicyFetcher(assetFetcher, networkFetcher, baseEndpointsConfiguration);
    }

    @Provides
    @Named("assetFetcher") Fetcher<String, PolicyModel> provideAssetFetcher(@Named("assetSource") BodySource<String,String> source,
                                                            Extractor<PolicyModel> extractor) {
        Fetcher<String, PolicyModel> dataFetcher = new ObjectFromJsonFetcher<>(source, extractor);
        // The asset chain uses CacheFirstResponse where the network chain uses a CacheWithTTL, so
        // the two routes do not share cache objects.
        return new SingleRequestFetcher<>(new CacheFirstResponse(), dataFetcher);
    }

    @Provides
    @Named("networkFetcher") Fetcher<String, PolicyModel> provideNetworkFetcher(@Named("search") BodySource<String, Reader> source,
                                                              Extractor<PolicyModel> extractor) {
        Fetcher<String, PolicyModel> dataFetcher = new ObjectFromJsonFetcher<>(source, extractor);
        // The clock is a lambda rather than a fixed value, so the cache gets the current time
        // whenever it calls it.
        Cache<String, PolicyModel> cache = new CacheWithTTL<>(() -> System.currentTimeMillis());

        return new SingleRequestFetcher<>(cache, dataFetcher);
    }

    @Provides
    Extractor<PolicyModel> provideExtractor(Gson gson) {
        // PolicyFileValidator is handed to the extractor so parsed policy files pass through it;
        // the search extractor is built without one.
        return new GsonExtractor<>(gson, PolicyModel.class, new PolicyFileValidator());
    }

}
