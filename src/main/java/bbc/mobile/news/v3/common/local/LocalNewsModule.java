/*
 * Dagger module that wires the local-news feature. The state fetcher is built on a region fetcher
 * that goes through a database-backed cache, and that region fetcher in turn combines a coordinate
 * locator and a region locator. Named qualifiers select which binding fills each parameter, and
 * each provider is a singleton, so all injection points share one instance.
 */
package bbc.mobile.news.v3.common.local;

import android.content.Context;
import android.location.Location;

import bbc.mobile.news.v3.common.database.DatabaseManager;
import bbc.mobile.news.v3.common.fetchers.Empty;
import bbc.mobile.news.v3.common.fetchers.ItemFetcher;
import bbc.mobile.news.v3.common.fetchers.internal.Fetcher;
import bbc.mobile.news.v3.common.fetchers.internal.SingleRequestFetcher;
import bbc.mobile.news.v3.common.fetchers.internal.cache.Cache;
import bbc.mobile.news.v3.common.local.location.DatabaseLocationCache;
import bbc.mobile.news.v3.common.provider.AppConfigurationProvider;
import bbc.mobile.news.v3.model.app.LocalNewsModel;
import bbc.mobile.news.v3.model.content.ItemContent;
import bbc.mobile.news.v3.model.content.LocationResults;

import dagger.Provides;

import java.util.List;

import javax.inject.Named;
import javax.inject.Singleton;

@dagger.Module
public class LocalNewsModule {

    /**
     * Receives the cached region fetcher from provideLocalNewsCachedFetcher, not the raw one, so
     * region lookups go through the cache wrapper.
     */
    @Provides @Named("localNewsState") @Singleton Fetcher<Empty, LocalNewsStateHolder> provideLocalNewsState(Context context,@Named("locationFetcher")  Fetcher<Empty, Location> locationFetcher, @Named("cachedLocationFetcher") Fetcher<Empty, Location> cachedLocationFetcher, @Named("localNewsCachedFetcher") Fetcher<Location, List<LocalNewsModel>> cachedLocalNewsRegionFetcher,@Named("itemResolver") ItemFetcher<ItemContent> itemFetcher) {
        return new LocalNewsFetcher(context, locationFetcher, cachedLocationFetcher, cachedLocalNewsRegionFetcher, itemFetcher);
    }

    /**
     * Pairs the database cache from provideLocalNewsCache with the uncached region fetcher from
     * provideLocalNewsRegionFetcher.
     */
    @Provides @Named("localNewsCachedFetcher") @Singleton Fetcher<Location, List<LocalNewsModel>> provideLocalNewsCachedFetcher(@Named("localNewsCache") Cache<Location, List<LocalNewsModel>> cache, @Named("localNewsRegionFetcher") Fetcher<Location, List<LocalNewsModel>> fetcher) {
        return new SingleRequestFetcher<>(cache, fetcher);
    }

    /**
     * Obtains the database through DatabaseManager.get() and passes the app configuration to the
     * cache.
     */
    @Provides @Named("localNewsCache") @Singleton Cache<Location, List<LocalNewsModel>> provideLocalNewsCache(AppConfigurationProvider appConfigurationProvider) {
        return new DatabaseLocationCache(DatabaseManager.get(), appConfigurationProvider);
    }

    @Provides @Named("localNewsRegionFetcher") @Singleton Fetcher<Location, List<LocalNewsModel>> provideLocalNewsRegionFetcher(@Named("locatorFetcher") Fetcher<Location, LocationResults> locatorFetcher, @Named("locatorRegionFetcher") Fetcher<String, LocationResults> regionLocatorFetcher) {
        return new LocalNewsRegionFetcher(locatorFetcher, regionLocatorFetcher);
    }
}
