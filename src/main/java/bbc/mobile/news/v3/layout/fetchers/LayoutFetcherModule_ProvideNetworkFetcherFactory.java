/*
 * Dagger factory for the cached network fetcher that loads LayoutMap objects. Every get resolves
 * an endpoint provider, a body source and an extractor, then has the module assemble the JSON,
 * endpoint-status and cache layers around them. Nothing is kept between calls, so each get yields
 * a separate fetcher with its own cache. A null from the module raises a NullPointerException with
 * the fixed message.
 */
package bbc.mobile.news.v3.layout.fetchers;

import bbc.mobile.news.v3.common.fetchers.internal.Fetcher;
import bbc.mobile.news.v3.common.fetchers.internal.extractor.Extractor;
import bbc.mobile.news.v3.common.fetchers.internal.source.BodySource;
import bbc.mobile.news.v3.common.provider.EndpointProvider;
import bbc.mobile.news.v3.layout.model.LayoutMap;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.io.Reader;

import javax.inject.Provider;

public final class LayoutFetcherModule_ProvideNetworkFetcherFactory implements Factory<Fetcher<String, LayoutMap>> {
  private final LayoutFetcherModule module;
  private final Provider<EndpointProvider> endpointProvider;
  private final Provider<BodySource<String, Reader>> sourceProvider;
  private final Provider<Extractor<LayoutMap>> extractorProvider;

  /**
   * Null checks here rely on assert and are skipped unless assertions are enabled, in which case a
   * missing provider surfaces as a NullPointerException in get.
   */
  public LayoutFetcherModule_ProvideNetworkFetcherFactory(LayoutFetcherModule module, Provider<EndpointProvider> endpointProvider, Provider<BodySource<String, Reader>> sourceProvider, Provider<Extractor<LayoutMap>> extractorProvider) {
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
  public Fetcher<String, LayoutMap> get() {  
    // Dependencies are resolved in argument order: endpoint provider, then source, then extractor.
    // Calling get twice builds two independent fetcher chains whose caches do not share entries.
    return Preconditions.checkNotNull(
        module.provideNetworkFetcher(endpointProvider.get(), sourceProvider.get(), extractorProvider.get()), 
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static creation path taking the same four arguments as the constructor.
   */
  public static Factory<Fetcher<String, LayoutMap>> create(LayoutFetcherModule module, Provider<EndpointProvider> endpointProvider, Provider<BodySource<String, Reader>> sourceProvider, Provider<Extractor<LayoutMap>> extractorProvider) {  
    return new LayoutFetcherModule_ProvideNetworkFetcherFactory(module, endpointProvider, sourceProvider, extractorProvider);
  }
}
