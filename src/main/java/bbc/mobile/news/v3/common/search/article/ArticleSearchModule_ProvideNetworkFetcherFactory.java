/*
 * Dagger factory for the article search network fetcher. On each get() it takes the named body
 * source and the response extractor from their Providers and hands them to
 * ArticleSearchModule.provideNetworkFetcher. Since that binding is unscoped, every call yields a
 * newly built fetcher chain.
 */
package bbc.mobile.news.v3.common.search.article;

import bbc.mobile.news.v3.common.fetchers.internal.Fetcher;
import bbc.mobile.news.v3.common.fetchers.internal.extractor.Extractor;
import bbc.mobile.news.v3.common.fetchers.internal.source.BodySource;
import bbc.mobile.news.v3.common.search.article.model.RawSearchResponse;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.io.Reader;

import javax.inject.Provider;

public final class ArticleSearchModule_ProvideNetworkFetcherFactory implements Factory<Fetcher<String, RawSearchResponse>> {
  private final ArticleSearchModule module;
  private final Provider<BodySource<String, Reader>> sourceProvider;
  private final Provider<Extractor<RawSearchResponse>> extractorProvider;

  public ArticleSearchModule_ProvideNetworkFetcherFactory(ArticleSearchModule module, Provider<BodySource<String, Reader>> sourceProvider, Provider<Extractor<RawSearchResponse>> extractorProvider) {  

    // The asserts guard the constructor arguments only when JVM assertions are on; with them off,
    // a null Provider fails at the first get().
    assert module != null;
    this.module = module;
    assert sourceProvider != null;
    this.sourceProvider = sourceProvider;
    assert extractorProvider != null;
    this.extractorProvider = extractorProvider;
  }

  @Override
  public Fetcher<String, RawSearchResponse> get() {  
    // Both dependencies are fetched before the module is called, and a null return throws
    // NullPointerException.
    return Preconditions.checkNotNull(module.provideNetworkFetcher(sourceProvider.get(), extractorProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<Fetcher<String, RawSearchResponse>> create(ArticleSearchModule module, Provider<BodySource<String, Reader>> sourceProvider, Provider<Extractor<RawSearchResponse>> extractorProvider) {  
    return new ArticleSearchModule_ProvideNetworkFetcherFactory(module, sourceProvider, extractorProvider);
  }
}
