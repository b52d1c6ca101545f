/*
 * Dagger factory that builds the layout ModelFetcher from a context, an endpoint provider and a
 * network fetcher, each pulled from its own Provider. The module method supplies the instance, and
 * a null result is rejected with a NullPointerException. The factory keeps no instance itself, so
 * any reuse has to come from scoping applied around it.
 */
package bbc.mobile.news.v3.layout.fetchers;

import android.content.Context;

import bbc.mobile.news.v3.common.fetchers.ModelFetcher;
import bbc.mobile.news.v3.common.fetchers.internal.Fetcher;
import bbc.mobile.news.v3.common.provider.EndpointProvider;
import bbc.mobile.news.v3.layout.model.LayoutMap;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class LayoutFetcherModule_ProvideFetcherFactory implements Factory<ModelFetcher<LayoutMap>> {
  private final LayoutFetcherModule module;
  private final Provider<Context> contextProvider;
  private final Provider<EndpointProvider> endpointProvider;
  private final Provider<Fetcher<String, LayoutMap>> networkFetcherProvider;

  /**
   * The asserts run only with assertions enabled, so without them a null provider is stored and
   * fails only when get dereferences it.
   */
  public LayoutFetcherModule_ProvideFetcherFactory(LayoutFetcherModule module, Provider<Context> contextProvider, Provider<EndpointProvider> endpointProvider, Provider<Fetcher<String, LayoutMap>> networkFetcherProvider) {
    assert module != null;
    this.module = module;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
    assert endpointProvider != null;
    this.endpointProvider = endpointProvider;
    assert networkFetcherProvider != null;
    this.networkFetcherProvider = networkFetcherProvider;
  }

  @Override
  public ModelFetcher<LayoutMap> get() {  
    // Resolves the three dependencies in argument order, context first, on every call. Because
    // nothing is cached here, repeated get calls each construct a new LayoutFetcher.
    return Preconditions.checkNotNull(
        module.provideFetcher(contextProvider.get(), endpointProvider.get(), networkFetcherProvider.get()), 
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static entry point for building the factory from the same four collaborators as the
   * constructor.
   */
  public static Factory<ModelFetcher<LayoutMap>> create(LayoutFetcherModule module, Provider<Context> contextProvider, Provider<EndpointProvider> endpointProvider, Provider<Fetcher<String, LayoutMap>> networkFetcherProvider) {  
    return new LayoutFetcherModule_ProvideFetcherFactory(module, contextProvider, endpointProvider, networkFetcherProvider);
  }
}
