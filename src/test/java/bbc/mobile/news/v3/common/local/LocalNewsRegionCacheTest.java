package bbc.mobile.news.v3.common.local;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.location.Location;

import bbc.mobile.news.v3.common.ContextManager;
import bbc.mobile.news.v3.common.database.DatabaseManager;
import bbc.mobile.news.v3.common.fetchers.internal.FetchOptions;
import bbc.mobile.news.v3.common.fetchers.internal.Fetcher;
import bbc.mobile.news.v3.common.fetchers.internal.cache.Cache;
import bbc.mobile.news.v3.common.provider.AppConfigurationProvider;
import bbc.mobile.news.v3.common.util.GsonUtils;
import bbc.mobile.news.v3.model.app.LocalNewsModel;
import bbc.mobile.news.v3.model.content.LocationResults;

import com.google.gson.Gson;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import rx.Observable;

/**
 * The news regions found for a location are kept in the database and served again to locations
 * within the policy's caching radius (in km) while they are younger than the lifetime asked for;
 * anything else goes back to the locator.
 */
@RunWith(RobolectricTestRunner.class)
public class LocalNewsRegionCacheTest {

    private static final Gson GSON = GsonUtils.getGsonBuilder()
            .registerTypeAdapter(LocationResults.class, new LocationResults.Deserializer())
            .create();

    private final List<String> locatorCalls = new ArrayList<>();
    private Fetcher<Location, List<LocalNewsModel>> cachedRegionFetcher;
    private Cache<Location, List<LocalNewsModel>> cache;

    @Before
    public void setUp() {
        ContextManager.setContextFactory(RuntimeEnvironment::getApplication);
        LocalNewsModule module = new LocalNewsModule();
        cache = module.provideLocalNewsCache(configWithRadiusKm(5));
        cachedRegionFetcher = module.provideLocalNewsCachedFetcher(cache,
                module.provideLocalNewsRegionFetcher(new Locator(), new RegionLocator()));
    }

    @After
    public void tearDown() throws Exception {
        Field instance = DatabaseManager.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
    }

    @Test
    public void regionsAreFetchedOnceAndServedAgainWithinTheRadiusUntilTheyExpire() throws Exception {
        FetchOptions oneHour = lifetime(1, TimeUnit.HOURS);

        List<LocalNewsModel> regions = fetch(at(51.5074, -0.1278), oneHour);
        assertEquals(1, regions.size());
        assertEquals("/news/england/london", regions.get(0).id);
        assertEquals("London", regions.get(0).name);
        assertEquals(1, locatorCalls.size());

        // 2 km away: inside the 5 km radius, so the database answers
        assertEquals(regions, fetch(at(51.5254, -0.1278), oneHour));
        assertEquals(1, locatorCalls.size());

        // Edinburgh is far outside the radius: the locator is asked again
        fetch(at(55.9533, -3.1883), oneHour);
        assertEquals(2, locatorCalls.size());

        // once older than the lifetime asked for, the stored regions are no longer served
        Thread.sleep(20);
        assertNull(cache.fresh(at(51.5074, -0.1278), lifetime(10, TimeUnit.MILLISECONDS)));
        assertEquals(regions, cache.stale(at(51.5074, -0.1278), oneHour));
    }

    private List<LocalNewsModel> fetch(Location location, FetchOptions options) {
        return cachedRegionFetcher.fetch(location, options).toBlocking().first();
    }

    private static FetchOptions lifetime(long value, TimeUnit unit) {
        return new FetchOptions.Builder().setFreshLifetimeMs(value, unit).setStaleLifetimeMs(value, unit).createFetchOptions();
    }

    private static Location at(double latitude, double longitude) {
        Location location = new Location("test");
        location.setLatitude(latitude);
        location.setLongitude(longitude);
        return location;
    }

    private static AppConfigurationProvider configWithRadiusKm(int radius) {
        return (AppConfigurationProvider) Proxy.newProxyInstance(AppConfigurationProvider.class.getClassLoader(),
                new Class[]{AppConfigurationProvider.class},
                (proxy, method, args) -> method.getName().equals("getLocalNewsCachingRadius") ? radius : null);
    }

    /** The LOCATOR endpoint: the places nearest a point, nearest first. */
    private class Locator implements Fetcher<Location, LocationResults> {
        @Override
        public Observable<LocationResults> fetch(Location location, FetchOptions options) {
            locatorCalls.add(location.getLatitude() + "," + location.getLongitude());
            String place = location.getLatitude() > 54 ? "edinburgh" : "london";
            return Observable.just(GSON.fromJson("{\"response\":{\"results\":{\"results\":[{\"id\":\"" + place + "\",\"name\":\"" + place + "\"}]}}}", LocationResults.class));
        }

        @Override
        public Observable<LocationResults> listen() {
            return Observable.empty();
        }
    }

    /** The LOCATOR_NEWSREGION endpoint: the news regions of a place. */
    private static class RegionLocator implements Fetcher<String, LocationResults> {
        @Override
        public Observable<LocationResults> fetch(String place, FetchOptions options) {
            String region = place.equals("london")
                    ? "{\"detailType\":\"news_region\",\"externalId\":\"/news/england/london\",\"data\":{\"name\":\"London\"}}"
                    : "{\"detailType\":\"news_region\",\"externalId\":\"/news/scotland\",\"data\":{\"name\":\"Scotland\"}}";
            return Observable.just(GSON.fromJson("{\"response\":{\"details\":[" + region + "]}}", LocationResults.class));
        }

        @Override
        public Observable<LocationResults> listen() {
            return Observable.empty();
        }
    }
}
