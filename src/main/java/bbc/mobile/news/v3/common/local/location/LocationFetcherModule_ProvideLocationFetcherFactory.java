/*
 * Dagger factory for the raw location fetcher. Each get() takes a Context from the provider,
 * passes it to the module's provideLocationFetcher, and rejects a null result.
 */
package bbc.mobile.news.v3.common.local.location;

import android.content.Context;
import android.location.Location;

import bbc.mobile.news.v3.common.fetchers.Empty;
import bbc.mobile.news.v3.common.fetchers.internal.Fetcher;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class LocationFetcherModule_ProvideLocationFetcherFactory implements Factory<Fetcher<Empty, Location>> {
  private final LocationFetcherModule module;
  private final Provider<Context> contextProvider;

  /**
   * These null checks are assertions, so they run only when assertions are enabled.
   */
  public LocationFetcherModule_ProvideLocationFetcherFactory(LocationFetcherModule module, Provider<Context> contextProvider) {  
    assert module != null;
    this.module = module;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
  }

  @Override 
  public Fetcher<Empty, Location> get() {    
    // A new Context is requested from the provider on every call. Because the module falls back to
    // another fetcher on failure, a null result here comes only from the module itself.
    return Preconditions.checkNotNull(
        module.provideLocationFetcher(contextProvider.get()), 
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<Fetcher<Empty, Location>> create(LocationFetcherModule module, Provider<Context> contextProvider) {  
    return new LocationFetcherModule_ProvideLocationFetcherFactory(module, contextProvider);
  }
}
