/*
 * Builds the search network fetcher on each get(). It takes the endpoint provider, the "search"
 * Reader source and the extractor from three providers and passes them in that order to
 * SearchFetcherModule.provideNetworkFetcher.
 */
package bbc.mobile.news.v3.common.fetchers;

import bbc.mobile.news.v3.common.fetchers.internal.Fetcher;
import bbc.mobile.news.v3.common.fetchers.internal.extractor.Extractor;
import bbc.mobile.news.v3.common.fetchers.internal.source.BodySource;
import bbc.mobile.news.v3.common.provider.EndpointProvider;
import bbc.mobile.news.v3.model.app.SearchableTopicResults;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.io.Reader;

import javax.inject.Provider;

public final class SearchFetcherModule_ProvideNetworkFetcherFactory implements Factory<Fetcher<String, SearchableTopicResults>> {
    private final SearchFetcherModule module;
    /**
     * This field holds a Provider of EndpointProvider rather than an EndpointProvider itself, so
     * get() must call it to obtain the object passed to the module.
     */
    private final Provider<EndpointProvider> endpointProvider;
    private final Provider<BodySource<String, Reader>> sourceProvider;
    private final Provider<Extractor<SearchableTopicResults>> extractorProvider;

    /**
     * These asserts only act when assertions are enabled; otherwise a null provider fails on the
     * first get().
     */
    public SearchFetcherModule_ProvideNetworkFetcherFactory(SearchFetcherModule module, Provider<EndpointProvider> endpointProvider, Provider<BodySource<String, Reader>> sourceProvider, Provider<Extractor<SearchableTopicResults>> extractorProvider) {
        assert module != null;
        this.module = module;
        assert endpointProvider != null;
        this.endpointProvider = endpointProvider;
        assert sourceProvider != null;
        this.sourceProvider = sourceProvider;
        assert extractorProvider != null;
        this.extractorProvider = extractorProvider;
    }

    @Override
    public Fetcher<String, SearchableTopicResults> get() {
        // Providers are read in parameter order. Each call yields a new fetcher chain with its own
        // empty cache, and a null from the module throws a NullPointerException.
        return Preconditions.checkNotNull(this.module.provideNetworkFetcher(this.endpointProvider.get(), this.sourceProvider.get(), this.extractorProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
    }

    /**
     * Static equivalent of the constructor that returns the instance as a Factory.
     */
    public static Factory<Fetcher<String, SearchableTopicResults>> create(SearchFetcherModule module, Provider<EndpointProvider> endpointProvider, Provider<BodySource<String, Reader>> sourceProvider, Provider<Extractor<SearchableTopicResults>> extractorProvider) {
        return new SearchFetcherModule_ProvideNetworkFetcherFactory(module, endpointProvider, sourceProvider, extractorProvider);
    }
}
