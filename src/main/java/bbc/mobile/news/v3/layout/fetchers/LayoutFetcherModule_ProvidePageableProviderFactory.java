/*
 * Dagger factory that produces a PageableProvider by resolving a LayoutModelProvider and handing
 * it to the module. It keeps no instance between calls and turns a null module result into a
 * NullPointerException.
 */
package bbc.mobile.news.v3.layout.fetchers;

import bbc.mobile.news.v3.layout.providers.LayoutModelProvider;
import bbc.mobile.news.v3.layout.providers.PageableProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class LayoutFetcherModule_ProvidePageableProviderFactory implements Factory<PageableProvider> {
  private final LayoutFetcherModule module;
  private final Provider<LayoutModelProvider> layoutModelProvider;

  public LayoutFetcherModule_ProvidePageableProviderFactory(LayoutFetcherModule module, Provider<LayoutModelProvider> layoutModelProvider) {
    assert module != null;
    this.module = module;
    // Active only when assertions are enabled.
    assert layoutModelProvider != null;
    this.layoutModelProvider = layoutModelProvider;
  }

  @Override
  public PageableProvider get() {  
    // Each get resolves layoutModelProvider again and wraps the result in a new PageableProvider.
    return Preconditions.checkNotNull(
        module.providePageableProvider(layoutModelProvider.get()), 
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<PageableProvider> create(LayoutFetcherModule module, Provider<LayoutModelProvider> layoutModelProvider) {  
    return new LayoutFetcherModule_ProvidePageableProviderFactory(module, layoutModelProvider);
  }
}
