package bbc.mobile.news.v3.common.local.location;

import bbc.mobile.news.v3.common.fetchers.internal.cache.CacheWithTTL;

/**
 * The clock the location cache measures a fix's age with: wall-clock milliseconds, the time base
 * of the lifetimes in FetchOptions.
 */
final class LocationCacheExpiry implements CacheWithTTL.TimeProvider {

    static LocationCacheExpiry create() {
        return new LocationCacheExpiry();
    }

    private LocationCacheExpiry() {
    }

    @Override
    public long getCurrentTimeMs() {
        return System.currentTimeMillis();
    }
}
