/*
 * Dagger module that provides three named singletons for location lookup: a raw location fetcher,
 * a location cache with an expiry, and a fetcher that combines the two. The raw fetcher's class is
 * loaded by name at runtime. If loading fails, a fallback fetcher is used, so the module always
 * returns a fetcher. The combining provider takes the other two by their @Named qualifiers, so
 * those names must match the ones declared here.
 */
package bbc.mobile.news.v3.common.local.location;

import android.content.Context;
import android.location.Location;

import bbc.mobile.news.v3.common.fetchers.Empty;
import bbc.mobile.news.v3.common.fetchers.UnsupportedOperationFetcher;
import bbc.mobile.news.v3.common.fetchers.internal.Fetcher;
import bbc.mobile.news.v3.common.fetchers.internal.SingleRequestFetcher;
import bbc.mobile.news.v3.common.fetchers.internal.cache.Cache;
import bbc.mobile.news.v3.common.fetchers.internal.cache.CacheWithTTL;

import dagger.Provides;

import javax.inject.Named;
import javax.inject.Singleton;

@dagger.Module
public class LocationFetcherModule {
    /**
     * Loaded by reflection, so this class needs no compile-time link to it. The named class must
     * have a public constructor that takes a Context, because getConstructor finds only public
     * constructors.
     */
    private static final String LOCATION_PROVIDER_BASE_CLASS = "bbc.mobile.news.v3.location.GooglePlayServicesLocationFetcher";

    @Provides
    @Named("locationFetcher")
    @Singleton
    Fetcher<Empty, Location> provideLocationFetcher(Context context) {
        Fetcher<Empty, Location> fetcher;
        try {
            // Any failure is caught below and replaced by the fallback: a missing class, a missing
            // constructor, an exception thrown by the constructor, or an object that is not a
            // Fetcher (the cast to raw Fetcher is checked).
            fetcher = (Fetcher<Empty, Location>) Class.forName(LOCATION_PROVIDER_BASE_CLASS).getConstructor(Context.class).newInstance(context);
        } catch (Exception e) {
            e.printStackTrace();
            // The message names the class that could not be instantiated.
            fetcher = new UnsupportedOperationFetcher<>("location-fetcher provider is unable to acquire instance of " + LOCATION_PROVIDER_BASE_CLASS);
        }
        return fetcher;
    }

    @Provides
    @Named("locationCache")
    @Singleton
    Cache<Empty, Location> provideLocationCache() {
        // Entries expire after the period given by LocationCacheExpiry.create().
        return new CacheWithTTL<>(LocationCacheExpiry.create());
    }

    @Provides
    @Named("cachedLocationFetcher")
    @Singleton
    Fetcher<Empty, Location> provideCachedLocationFetcher(@Named("locationCache") Cache<Empty, Location> locationCache,
                                                          @Named("locationFetcher") Fetcher<Empty, Location> locationFetcher) {
        // Both arguments are singletons, so every user of the cached fetcher shares one cache and
        // one underlying fetcher.
        return new SingleRequestFetcher<>(locationCache, locationFetcher);
    }

}
