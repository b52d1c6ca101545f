/*
 * Builds the "networkFetcher" binding: each get() resolves the "search" body source and the
 * extractor, then calls provideNetworkFetcher, which builds a fresh ObjectFromJsonFetcher wrapped
 * in a SingleRequestFetcher. The region and Location fetcher factories take this binding as their
 * network fetcher.
 */
package bbc.mobile.news.v3.common.fetchers;

import bbc.mobile.news.v3.common.fetchers.internal.Fetcher;
import bbc.mobile.news.v3.common.fetchers.internal.extractor.Extractor;
import bbc.mobile.news.v3.common.fetchers.internal.source.BodySource;
import bbc.mobile.news.v3.model.content.LocationResults;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.io.Reader;

import javax.inject.Provider;

public final class LocatorFetcherModule_ProvideNetworkFetcherFactory implements Factory<Fetcher<String,LocationResults>> {
  private final LocatorFetcherModule module;
  private final Provider<BodySource<String,Reader>> sourceProvider;
  private final Provider<Extractor<LocationResults>> extractorProvider;

  /**
   * The null checks are Java asserts, so they run only with assertions enabled; without them a
   * null provider fails on the first get().
   */
  public LocatorFetcherModule_ProvideNetworkFetcherFactory(LocatorFetcherModule module, Provider<BodySource<String,Reader>> sourceProvider, Provider<Extractor<LocationResults>> extractorProvider) {  
    assert module != null;
    this.module = module;
    assert sourceProvider != null;
    this.sourceProvider = sourceProvider;
    assert extractorProvider != null;
    this.extractorProvider = extractorProvider;
  }

  @Override
  @SuppressWarnings("unchecked")
  public Fetcher<String,LocationResults> get() {    
    // Source and extractor are resolved before the module call; a null result from the module is
    // rejected with a NullPointerException carrying this message.
    return Preconditions.checkNotNull(
        module.provideNetworkFetcher(sourceProvider.get(), extractorProvider.get()), 
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<Fetcher<String,LocationResults>> create(LocatorFetcherModule module, Provider<BodySource<String,Reader>> sourceProvider, Provider<Extractor<LocationResults>> extractorProvider) {  
    return new LocatorFetcherModule_ProvideNetworkFetcherFactory(module, sourceProvider, extractorProvider);
  }
}
