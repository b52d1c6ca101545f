/*
 * Dagger factory for the PaginatedFetcher of raw search responses. Its get() obtains the network
 * fetcher and the endpoint provider, then lets ArticleSearchModule.providePaginatedFetcher combine
 * them into a DefaultPaginatedFetcher.
 */
package bbc.mobile.news.v3.common.search.article;

import bbc.mobile.news.v3.common.fetchers.internal.Fetcher;
import bbc.mobile.news.v3.common.provider.EndpointProvider;
import bbc.mobile.news.v3.common.search.article.model.RawSearchResponse;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ArticleSearchModule_ProvidePaginatedFetcherFactory implements Factory<PaginatedFetcher<RawSearchResponse>> {
  private final ArticleSearchModule module;
  private final Provider<Fetcher<String, RawSearchResponse>> networkFetcherProvider;
  private final Provider<EndpointProvider> endpointProvider;

  public ArticleSearchModule_ProvidePaginatedFetcherFactory(ArticleSearchModule module, Provider<Fetcher<String, RawSearchResponse>> networkFetcherProvider, Provider<EndpointProvider> endpointProvider) {  

    // Runs only with assertions enabled, so it does not stop null arguments in normal builds.
    assert module != null;
    this.module = module;
    assert networkFetcherProvider != null;
    this.networkFetcherProvider = networkFetcherProvider;
    assert endpointProvider != null;
    this.endpointProvider = endpointProvider;
  }

  @Override
  public PaginatedFetcher<RawSearchResponse> get() {  
    // Each get() asks networkFetcherProvider again, and under the module's unscoped binding that
    // builds a new network fetcher chain as well. A null result throws NullPointerException.
    return Preconditions.checkNotNull(module.providePaginatedFetcher(networkFetcherProvider.get(), endpointProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static shorthand for the constructor.
   */
  public static Factory<PaginatedFetcher<RawSearchResponse>> create(ArticleSearchModule module, Provider<Fetcher<String, RawSearchResponse>> networkFetcherProvider, Provider<EndpointProvider> endpointProvider) {  
    return new ArticleSearchModule_ProvidePaginatedFetcherFactory(module, networkFetcherProvider, endpointProvider);
  }
}
