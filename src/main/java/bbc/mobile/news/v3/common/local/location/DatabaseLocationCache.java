package bbc.mobile.news.v3.common.local.location;

import android.location.Location;

import bbc.mobile.news.v3.common.database.DatabaseManager;
import bbc.mobile.news.v3.common.fetchers.internal.FetchOptions;
import bbc.mobile.news.v3.common.fetchers.internal.cache.Cache;
import bbc.mobile.news.v3.common.provider.AppConfigurationProvider;
import bbc.mobile.news.v3.model.app.LocalNewsModel;

import java.util.List;

/**
 * Keeps the news regions found for a location in the database. A later location reads them back
 * while it lies within the policy's caching radius of where they were found and they are younger
 * than the lifetime asked for.
 */
public class DatabaseLocationCache implements Cache<Location, List<LocalNewsModel>> {

    private final DatabaseManager databaseManager;
    private final AppConfigurationProvider appConfigurationProvider;

    public DatabaseLocationCache(DatabaseManager databaseManager, AppConfigurationProvider appConfigurationProvider) {
        this.databaseManager = databaseManager;
        this.appConfigurationProvider = appConfigurationProvider;
    }

    @Override
    public List<LocalNewsModel> fresh(Location location, FetchOptions params) {
        return read(location, params.getFreshLifetimeMs());
    }

    @Override
    public List<LocalNewsModel> stale(Location location, FetchOptions params) {
        return read(location, params.getStaleLifetimeMs());
    }

    @Override
    public void put(Location location, List<LocalNewsModel> models) {
        for (LocalNewsModel model : models) {
            databaseManager.addLocalNewsModel(model);
        }
    }

    private List<LocalNewsModel> read(Location location, long lifetimeMs) {
        return databaseManager.getCachedLocalNewsModel(appConfigurationProvider.getLocalNewsCachingRadius(),
                location.getLatitude(), location.getLongitude(), lifetimeMs);
    }
}
