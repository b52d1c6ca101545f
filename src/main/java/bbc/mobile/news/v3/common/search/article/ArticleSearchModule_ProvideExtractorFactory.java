/*
 * Dagger factory that returns the Gson-backed extractor from ArticleSearchModule.provideExtractor.
 * It fails with NullPointerException if the module returns null.
 */
package bbc.mobile.news.v3.common.search.article;

import bbc.mobile.news.v3.common.fetchers.internal.extractor.Extractor;
import bbc.mobile.news.v3.common.search.article.model.RawSearchResponse;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ArticleSearchModule_ProvideExtractorFactory implements Factory<Extractor<RawSearchResponse>> {
  private final ArticleSearchModule module;

  public ArticleSearchModule_ProvideExtractorFactory(ArticleSearchModule module) {  

    // Checked only when JVM assertions are enabled.
    assert module != null;
    this.module = module;
  }

  @Override
  public Extractor<RawSearchResponse> get() {  
    // Calls the module on every get(), and this class itself caches nothing, so each call yields a
    // new Gson and extractor.
    return Preconditions.checkNotNull(module.provideExtractor(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<Extractor<RawSearchResponse>> create(ArticleSearchModule module) {  
    return new ArticleSearchModule_ProvideExtractorFactory(module);
  }
}
