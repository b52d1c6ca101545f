/*
 * Dagger factory that produces a LayoutModelProvider. On each get it resolves the
 * ModelFetcher<LayoutMap> provider and passes the result to the module. A null from the module
 * becomes a NullPointerException. The provider is asked again on every call, so whether the
 * fetcher is shared depends on the Provider passed in.
 */
package bbc.mobile.news.v3.layout.fetchers;

import bbc.mobile.news.v3.common.fetchers.ModelFetcher;
import bbc.mobile.news.v3.layout.model.LayoutMap;
import bbc.mobile.news.v3.layout.providers.LayoutModelProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class LayoutFetcherModule_ProvideLayoutModelProviderFactory implements Factory<LayoutModelProvider> {
  private final LayoutFetcherModule module;
  private final Provider<ModelFetcher<LayoutMap>> layoutMapFetcherProvider;

  public LayoutFetcherModule_ProvideLayoutModelProviderFactory(LayoutFetcherModule module, Provider<ModelFetcher<LayoutMap>> layoutMapFetcherProvider) {
    assert module != null;
    this.module = module;
    // Enforced only when assertions are enabled.
    assert layoutMapFetcherProvider != null;
    this.layoutMapFetcherProvider = layoutMapFetcherProvider;
  }

  @Override
  public LayoutModelProvider get() {  
    // Each call builds a new LayoutModelProvider; only the fetcher behind layoutMapFetcherProvider
    // may be reused across calls.
    return Preconditions.checkNotNull(
        module.provideLayoutModelProvider(layoutMapFetcherProvider.get()), 
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Equivalent to calling the constructor with the same two arguments.
   */
  public static Factory<LayoutModelProvider> create(LayoutFetcherModule module, Provider<ModelFetcher<LayoutMap>> layoutMapFetcherProvider) {  
    return new LayoutFetcherModule_ProvideLayoutModelProviderFactory(module, layoutMapFetcherProvider);
  }
}
