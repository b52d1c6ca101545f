/*
 * Builds the search ModelFetcher by passing the EndpointProvider and the network fetcher from
 * their providers to SearchFetcherModule.provideSearchFetcher, and it refuses a null result.
 */
package bbc.mobile.news.v3.common.fetchers;

import bbc.mobile.news.v3.common.fetchers.internal.Fetcher;
import bbc.mobile.news.v3.common.provider.EndpointProvider;
import bbc.mobile.news.v3.model.app.SearchableTopicResults;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class SearchFetcherModule_ProvideSearchFetcherFactory implements Factory<ModelFetcher<SearchableTopicResults>> {
    private final SearchFetcherModule module;
    /**
     * The provider is only read inside get(), so nothing is resolved while this factory is being
     * built.
     */
    private final Provider<EndpointProvider> endpointProvider;
    private final Provider<Fetcher<String, SearchableTopicResults>> networkFetcherProvider;

    public SearchFetcherModule_ProvideSearchFetcherFactory(SearchFetcherModule module, Provider<EndpointProvider> endpointProvider, Provider<Fetcher<String, SearchableTopicResults>> networkFetcherProvider) {
        assert module != null;
        this.module = module;
        assert endpointProvider != null;
        this.endpointProvider = endpointProvider;
        assert networkFetcherProvider != null;
        this.networkFetcherProvider = networkFetcherProvider;
    }

    @Override
    public ModelFetcher<SearchableTopicResults> get() {
        // The endpoint provider is read before the network fetcher. This factory keeps nothing, so
        // reusing one ModelFetcher depends on whatever holds the factory.
        return Preconditions.checkNotNull(this.module.provideSearchFetcher(this.endpointProvider.get(), this.networkFetcherProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
    }

    /**
     * Static equivalent of the constructor that returns the instance as a Factory.
     */
    public static Factory<ModelFetcher<SearchableTopicResults>> create(SearchFetcherModule module, Provider<EndpointProvider> endpointProvider, Provider<Fetcher<String, SearchableTopicResults>> networkFetcherProvider) {
        return new SearchFetcherModule_ProvideSearchFetcherFactory(module, endpointProvider, networkFetcherProvider);
    }
}
