/*
 * Dagger factory that calls the module's provideLocationCache on every get() and refuses a null
 * result.
 */
package bbc.mobile.news.v3.common.local.location;

import android.location.Location;

import bbc.mobile.news.v3.common.fetchers.Empty;
import bbc.mobile.news.v3.common.fetchers.internal.cache.Cache;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class LocationFetcherModule_ProvideLocationCacheFactory implements Factory<Cache<Empty, Location>> {
  private final LocationFetcherModule module;

  public LocationFetcherModule_ProvideLocationCacheFactory(LocationFetcherModule module) {  
    assert module != null;
    this.module = module;
  }

  @Override 
  public Cache<Empty, Location> get() {    
    // Throws a NullPointerException with the message below if the module returns null; otherwise
    // it returns the module's cache unchanged.
    return Preconditions.checkNotNull(
        module.provideLocationCache(), 
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<Cache<Empty, Location>> create(LocationFetcherModule module) {  
    return new LocationFetcherModule_ProvideLocationCacheFactory(module);
  }
}
