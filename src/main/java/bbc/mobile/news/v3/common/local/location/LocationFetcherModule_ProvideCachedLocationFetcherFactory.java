/*
 * Dagger factory for the cached location fetcher. Each get() first takes a cache and a raw fetcher
 * from the two providers, then passes them to the module's provideCachedLocationFetcher. A null
 * result is rejected rather than passed to the caller. The static create method builds the same
 * factory as the constructor.
 */
package bbc.mobile.news.v3.common.local.location;

import android.location.Location;

import bbc.mobile.news.v3.common.fetchers.Empty;
import bbc.mobile.news.v3.common.fetchers.internal.Fetcher;
import bbc.mobile.news.v3.common.fetchers.internal.cache.Cache;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class LocationFetcherModule_ProvideCachedLocationFetcherFactory implements Factory<Fetcher<Empty, Location>> {
  private final LocationFetcherModule module;
  private final Provider<Cache<Empty, Location>> locationCacheProvider;
  private final Provider<Fetcher<Empty, Location>> locationFetcherProvider;

  /**
   * The null checks are Java assertions, so they run only when assertions are enabled; otherwise a
   * null argument is stored without complaint.
   */
  public LocationFetcherModule_ProvideCachedLocationFetcherFactory(LocationFetcherModule module, Provider<Cache<Empty, Location>> locationCacheProvider, Provider<Fetcher<Empty, Location>> locationFetcherProvider) {  
    assert module != null;
    this.module = module;
    assert locationCacheProvider != null;
    this.locationCacheProvider = locationCacheProvider;
    assert locationFetcherProvider != null;
    this.locationFetcherProvider = locationFetcherProvider;
  }

  @Override 
  public Fetcher<Empty, Location> get() {    
    // Both providers are queried again on every get() call. If the module returns null,
    // checkNotNull throws a NullPointerException carrying the message below.
    return Preconditions.checkNotNull(
        module.provideCachedLocationFetcher(locationCacheProvider.get(), locationFetcherProvider.get()), 
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<Fetcher<Empty, Location>> create(LocationFetcherModule module, Provider<Cache<Empty, Location>> locationCacheProvider, Provider<Fetcher<Empty, Location>> locationFetcherProvider) {  
    return new LocationFetcherModule_ProvideCachedLocationFetcherFactory(module, locationCacheProvider, locationFetcherProvider);
  }
}
