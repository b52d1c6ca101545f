/*
 * Dagger factory for the handrail ModelFetcher. Each get() fetches an EndpointProvider and a
 * network Fetcher from their providers and passes them to the module's provideHandrailFetcher. It
 * then rejects a null result. No result is stored here, so each get() calls the module method
 * again.
 */
package bbc.mobile.news.v3.common.fetchers;

import bbc.mobile.news.v3.common.fetchers.internal.Fetcher;
import bbc.mobile.news.v3.common.provider.EndpointProvider;
import bbc.mobile.news.v3.model.app.HandrailModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class HandrailFetcherModule_ProvideHandrailFetcherFactory implements Factory<ModelFetcher<HandrailModel>> {
  private final HandrailFetcherModule module;
  private final Provider<EndpointProvider> endpointProvider;
  private final Provider<Fetcher<String, HandrailModel>> networkFetcherProvider;

  public HandrailFetcherModule_ProvideHandrailFetcherFactory(HandrailFetcherModule module, Provider<EndpointProvider> endpointProvider, Provider<Fetcher<String, HandrailModel>> networkFetcherProvider) {
    // Asserts are checked only with assertions enabled. Otherwise a null provider is kept and
    // throws a NullPointerException when get() uses it.
    assert module != null;
    this.module = module;
    assert endpointProvider != null;
    this.endpointProvider = endpointProvider;
    assert networkFetcherProvider != null;
    this.networkFetcherProvider = networkFetcherProvider;
  }

  @Override
  public ModelFetcher<HandrailModel> get() {
    // The network fetcher provider is asked on every get(), before the module method runs.
    ModelFetcher<HandrailModel> provided = module.provideHandrailFetcher(endpointProvider.get(), networkFetcherProvider.get());
    // A null from provideHandrailFetcher becomes a NullPointerException carrying this message.
    return Preconditions.checkNotNull(provided, "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static entry point that passes its three arguments straight to the constructor.
   */
  public static Factory<ModelFetcher<HandrailModel>> create(HandrailFetcherModule module, Provider<EndpointProvider> endpointProvider, Provider<Fetcher<String, HandrailModel>> networkFetcherProvider) {
    return new HandrailFetcherModule_ProvideHandrailFetcherFactory(module, endpointProvider, networkFetcherProvider);
  }
}
