/*
 * Builds the Location-keyed locator fetcher: on each get() it pulls the network fetcher and the
 * endpoint provider from their providers and passes them to the module's provideLocatorFetcher. It
 * does no caching itself, so each get() yields a new LocatorFetcher.
 */
package bbc.mobile.news.v3.common.fetchers;

import android.location.Location;

import bbc.mobile.news.v3.common.fetchers.internal.Fetcher;
import bbc.mobile.news.v3.common.provider.EndpointProvider;
import bbc.mobile.news.v3.model.content.LocationResults;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class LocatorFetcherModule_ProvideLocatorFetcherFactory implements Factory<Fetcher<Location,LocationResults>> {
  private final LocatorFetcherModule module;
  private final Provider<Fetcher<String,LocationResults>> networkFetcherProvider;
  private final Provider<EndpointProvider> endpointProvider;

  /**
   * These null checks are Java asserts and run only with assertions enabled; without them a null
   * provider fails as a NullPointerException on the first get().
   */
  public LocatorFetcherModule_ProvideLocatorFetcherFactory(LocatorFetcherModule module, Provider<Fetcher<String,LocationResults>> networkFetcherProvider, Provider<EndpointProvider> endpointProvider) {  
    assert module != null;
    this.module = module;
    assert networkFetcherProvider != null;
    this.networkFetcherProvider = networkFetcherProvider;
    assert endpointProvider != null;
    this.endpointProvider = endpointProvider;
  }

  @Override
  @SuppressWarnings("unchecked")
  public Fetcher<Location,LocationResults> get() {    
    // Providers are resolved in argument order, network fetcher first, before the module method
    // runs.
    return Preconditions.checkNotNull(
        module.provideLocatorFetcher(networkFetcherProvider.get(), endpointProvider.get()), 
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<Fetcher<Location,LocationResults>> create(LocatorFetcherModule module, Provider<Fetcher<String,LocationResults>> networkFetcherProvider, Provider<EndpointProvider> endpointProvider) {  
    return new LocatorFetcherModule_ProvideLocatorFetcherFactory(module, networkFetcherProvider, endpointProvider);
  }
}
