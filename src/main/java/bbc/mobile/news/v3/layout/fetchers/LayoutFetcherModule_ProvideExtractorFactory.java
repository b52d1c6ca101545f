/*
 * Dagger factory that hands out the layout extractor by calling the module's provideExtractor on
 * every get, with no caching. A null result is turned into a NullPointerException carrying the
 * message shown.
 */
package bbc.mobile.news.v3.layout.fetchers;

import bbc.mobile.news.v3.common.fetchers.internal.extractor.Extractor;
import bbc.mobile.news.v3.layout.model.LayoutMap;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class LayoutFetcherModule_ProvideExtractorFactory implements Factory<Extractor<LayoutMap>> {
  private final LayoutFetcherModule module;

  public LayoutFetcherModule_ProvideExtractorFactory(LayoutFetcherModule module) {
    // Checked only when the JVM runs with assertions enabled; otherwise a null module fails later,
    // inside get.
    assert module != null;
    this.module = module;
  }

  @Override
  public Extractor<LayoutMap> get() {  
    return Preconditions.checkNotNull(
        module.provideExtractor(), 
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<Extractor<LayoutMap>> create(LayoutFetcherModule module) {  
    return new LayoutFetcherModule_ProvideExtractorFactory(module);
  }
}
