/*
 * Dagger factory for the handrail network Fetcher. Each get() obtains an EndpointProvider, a
 * Reader body source and an extractor from their providers. It passes them to the module's
 * provideNetworkFetcher. Since nothing is kept between calls and the binding is unscoped, each
 * get() yields a new fetcher chain with its own cache.
 */
package bbc.mobile.news.v3.common.fetchers;

import bbc.mobile.news.v3.common.fetchers.internal.Fetcher;
import bbc.mobile.news.v3.common.fetchers.internal.extractor.Extractor;
import bbc.mobile.news.v3.common.fetchers.internal.source.BodySource;
import bbc.mobile.news.v3.common.provider.EndpointProvider;
import bbc.mobile.news.v3.model.app.HandrailModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.io.Reader;

import javax.inject.Provider;

public final class HandrailFetcherModule_ProvideNetworkFetcherFactory implements Factory<Fetcher<String, HandrailModel>> {
  private final HandrailFetcherModule module;
  private final Provider<EndpointProvider> endpointProvider;
  private final Provider<BodySource<String, Reader>> sourceProvider;
  private final Provider<Extractor<HandrailModel>> extractorProvider;

  public HandrailFetcherModule_ProvideNetworkFetcherFactory(HandrailFetcherModule module, Provider<EndpointProvider> endpointProvider, Provider<BodySource<String, Reader>> sourceProvider, Provider<Extractor<HandrailModel>> extractorProvider) {
    // The asserts apply only when assertions are enabled. A null provider otherwise goes unnoticed
    // until get() calls it.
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
  public Fetcher<String, HandrailModel> get() {
    // The source provider has to supply the "search"-named BodySource that the module method
    // expects.
    Fetcher<String, HandrailModel> provided = module.provideNetworkFetcher(endpointProvider.get(), sourceProvider.get(), extractorProvider.get());
    // checkNotNull throws a NullPointerException with this message when the module returns null.
    return Preconditions.checkNotNull(provided, "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static factory method that calls the constructor with the same four arguments.
   */
  public static Factory<Fetcher<String, HandrailModel>> create(HandrailFetcherModule module, Provider<EndpointProvider> endpointProvider, Provider<BodySource<String, Reader>> sourceProvider, Provider<Extractor<HandrailModel>> extractorProvider) {
    return new HandrailFetcherModule_ProvideNetworkFetcherFactory(module, endpointProvider, sourceProvider, extractorProvider);
  }
}
