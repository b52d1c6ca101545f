/*
 * Dagger factory that obtains a PaginatedFetcher and passes it to
 * ArticleSearchModule.provideSearchService to build the ArticleSearchService.
 */
package bbc.mobile.news.v3.common.search.article;

import bbc.mobile.news.v3.common.search.article.model.RawSearchResponse;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ArticleSearchModule_ProvideSearchServiceFactory implements Factory<ArticleSearchService> {
  private final ArticleSearchModule module;
  private final Provider<PaginatedFetcher<RawSearchResponse>> requesterProvider;

  public ArticleSearchModule_ProvideSearchServiceFactory(ArticleSearchModule module, Provider<PaginatedFetcher<RawSearchResponse>> requesterProvider) {  

    // Effective only with JVM assertions enabled.
    assert module != null;
    this.module = module;
    assert requesterProvider != null;
    this.requesterProvider = requesterProvider;
  }

  @Override
  public ArticleSearchService get() {  
    // This class does not cache, so every get() yields a new service built from a freshly
    // requested fetcher. A null result throws NullPointerException.
    return Preconditions.checkNotNull(module.provideSearchService(requesterProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<ArticleSearchService> create(ArticleSearchModule module, Provider<PaginatedFetcher<RawSearchResponse>> requesterProvider) {  
    return new ArticleSearchModule_ProvideSearchServiceFactory(module, requesterProvider);
  }
}
