/*
 * Dagger factory that builds a SearchService by pulling a fetcher and a content provider from
 * their Providers and passing them to SearchServiceModule.provideSearchService.
 */
package bbc.mobile.news.v3.common.search;

import bbc.mobile.news.v3.common.fetchers.ModelFetcher;
import bbc.mobile.news.v3.common.provider.DefaultContentProvider;
import bbc.mobile.news.v3.model.app.SearchableTopicResults;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class SearchServiceModule_ProvideSearchServiceFactory implements Factory<SearchService> {
  private final SearchServiceModule module;
  private final Provider<ModelFetcher<SearchableTopicResults>> searchFetcherProvider;
  private final Provider<DefaultContentProvider> defaultContentProvider;

  public SearchServiceModule_ProvideSearchServiceFactory(SearchServiceModule module, Provider<ModelFetcher<SearchableTopicResults>> searchFetcherProvider, Provider<DefaultContentProvider> defaultContentProvider) {  

    // These null checks run only when JVM assertions are enabled; otherwise a null Provider fails
    // later, in get().
    assert module != null;
    this.module = module;
    assert searchFetcherProvider != null;
    this.searchFetcherProvider = searchFetcherProvider;
    assert defaultContentProvider != null;
    this.defaultContentProvider = defaultContentProvider;
  }

  @Override
  public SearchService get() {  
    // Each call asks both Providers again and builds a new service, since this binding carries no
    // scope. A null result throws NullPointerException with the message shown.
    return Preconditions.checkNotNull(module.provideSearchService(searchFetcherProvider.get(), defaultContentProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static entry point equivalent to the constructor.
   */
  public static Factory<SearchService> create(SearchServiceModule module, Provider<ModelFetcher<SearchableTopicResults>> searchFetcherProvider, Provider<DefaultContentProvider> defaultContentProvider) {  
    return new SearchServiceModule_ProvideSearchServiceFactory(module, searchFetcherProvider, defaultContentProvider);
  }
}
