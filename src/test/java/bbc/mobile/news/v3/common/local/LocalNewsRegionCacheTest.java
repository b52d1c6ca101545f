package bbc.mobile.news.v3.common.local;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.view.View;
import android.widget.ListView;

import bbc.mobile.news.v3.R;
import bbc.mobile.news.v3.app.BBCNewsApp;
import bbc.mobile.news.v3.app.TopLevelActivity;
import bbc.mobile.news.v3.common.fetchers.Empty;
import bbc.mobile.news.v3.common.fetchers.internal.FetchOptions;
import bbc.mobile.news.v3.common.fetchers.internal.Fetcher;
import bbc.mobile.news.v3.common.fetchers.internal.cache.Cache;
import bbc.mobile.news.v3.common.net.OkHttpClientFactory;
import bbc.mobile.news.v3.fragments.managetopics.EditMyNewsActivity;
import bbc.mobile.news.v3.fragments.managetopics.EditMyNewsAddTopicsFragment;
import bbc.mobile.news.v3.model.app.LocalNewsModel;
import bbc.mobile.news.v3.model.content.LocationResults;
import bbc.mobile.news.v3.testing.Program;
import bbc.mobile.news.v3.testing.Topics;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.io.InterruptedIOException;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import javax.inject.Provider;

import okhttp3.Interceptor;

/**
 * Local news as the app's injector joins it, with the locator of the stand-in server. The news
 * regions found for a location are kept in the database and served again to locations within the
 * policy's caching radius (10 km) while they are younger than the lifetime asked for; anything else
 * goes back to the locator. From the start, the device's location (set through the host) brings its
 * region to the drawer of the main screen (also when the drawer's first build read the state before
 * it) and to Edit My News' Add topics; with no fix, Add topics leaves Local News out once the wait
 * for one is over.
 */
@RunWith(RobolectricTestRunner.class)
public class LocalNewsRegionCacheTest {

    @After
    public void tearDown() throws Exception {
        Topics.forgetDatabase();
    }

    @Test
    public void regionsAreLookedUpOnceAndServedAgainWithinTheRadiusUntilTheyExpire() throws Exception {
        Program.startServer();
        Fetcher<Location, List<LocalNewsModel>> regionFetcher = provided("localNewsCachedFetcherProvider");
        Cache<Location, List<LocalNewsModel>> cache = provided("localNewsCacheProvider");
        List<LocationResults> lookups = new ArrayList<>();
        this.<Fetcher<Location, LocationResults>>provided("locatorFetcherProvider").listen().subscribe(lookups::add);
        FetchOptions oneHour = lifetime(1, TimeUnit.HOURS);

        List<LocalNewsModel> regions = regionFetcher.fetch(at(51.5074, -0.1278), oneHour).toBlocking().first();
        assertEquals(1, regions.size());
        assertEquals("/news/england/london", regions.get(0).id);
        assertEquals("London", regions.get(0).name);
        assertEquals(1, lookups.size());

        // 2 km away: inside the radius, so the database answers
        assertEquals(regions, regionFetcher.fetch(at(51.5254, -0.1278), oneHour).toBlocking().first());
        assertEquals(1, lookups.size());

        // Edinburgh is far outside it: the locator is asked again
        assertEquals("/news/scotland", regionFetcher.fetch(at(55.9533, -3.1883), oneHour).toBlocking().first().get(0).id);
        assertEquals(2, lookups.size());

        // once older than the lifetime asked for, the stored regions are no longer fresh
        Thread.sleep(20);
        assertNull(cache.fresh(at(51.5074, -0.1278), lifetime(10, TimeUnit.MILLISECONDS)));
        assertEquals(regions, cache.stale(at(51.5074, -0.1278), oneHour));
    }

    @Test
    public void fromTheStartTheDevicesLocationShowsItsRegionInTheDrawerAndInAddTopics() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION);
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).simulateLocation(at(51.5074, -0.1278));
        // the handrail comes late, as over a slow network: the drawer's first build reads the local
        // news state, then waits on the handrail while the fix's state arrives
        List<LocalNewsStateHolder> states = new ArrayList<>();
        this.<Fetcher<Empty, LocalNewsStateHolder>>provided("localNewsStateHolderProvider").listen().subscribe(states::add);
        CountDownLatch handrail = new CountDownLatch(1);
        Interceptor lateHandrail = chain -> {
            if (chain.request().url().encodedPath().endsWith("/handrail")) {
                try {
                    handrail.await(30, TimeUnit.SECONDS);
                } catch (InterruptedException e) {
                    throw new InterruptedIOException();
                }
            }
            return chain.proceed(chain.request());
        };
        OkHttpClientFactory http = provided("okHttpClientFactoryProvider");
        http.addInterceptor(lateHandrail);
        assertTrue(Program.settle(() -> http.newBuilder().interceptors().contains(lateHandrail), 5000));
        try (ActivityController<TopLevelActivity> main = Program.launch(TopLevelActivity.class, TopLevelActivity.createIntent(app))) {
            assertTrue(Program.settle(() -> !states.isEmpty(), 20000));
            handrail.countDown();
            ListView drawer = Program.find(main.get().findViewById(R.id.drawer_container), ListView.class);
            assertTrue(Program.settle(() -> Collections.indexOfSubList(entries(drawer), List.of("Local News", "London")) >= 0, 20000));
            // Edit My News is opened over the main screen, which stops meanwhile
            main.pause().stop();
            try (ActivityController<EditMyNewsActivity> edit = Program.launch(EditMyNewsActivity.class, EditMyNewsActivity.createIntent(app))) {
                View addTopics = Topics.fragment(edit.get(), EditMyNewsAddTopicsFragment.class).getView();
                assertTrue(Program.settle(() -> Collections.indexOfSubList(Topics.texts(addTopics), List.of("Local News", "London")) >= 0, 20000));
            }
        }
    }

    @Test
    public void withNoFixAddTopicsLeavesLocalNewsOutAfterABoundedWait() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION);
        try (ActivityController<EditMyNewsActivity> edit = Program.launch(EditMyNewsActivity.class, EditMyNewsActivity.createIntent(app))) {
            View addTopics = Topics.fragment(edit.get(), EditMyNewsAddTopicsFragment.class).getView();
            // the Local News header spins above the served topics while a fix is waited for
            assertTrue(Program.settle(() -> Topics.text(addTopics, "Technology") != null, 20000));
            assertTrue(Topics.row(Topics.text(addTopics, "Local News")).findViewById(R.id.progress).isShown());
            // the device's clock runs on, a second at each look, and no fix comes: the group is left out
            assertTrue(Program.settle(() -> {
                ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
                return Topics.text(addTopics, "Local News") == null;
            }, 10000));
            assertTrue(Topics.text(addTopics, "Technology") != null);
        }
    }

    @Test
    public void withNoFixYetTheNextFixIsTaken() throws Exception {
        Fetcher<Empty, Location> locationFetcher = provided("locationFetcherProvider");
        List<Location> fixes = new ArrayList<>();
        locationFetcher.fetch(Empty.empty(), lifetime(1, TimeUnit.HOURS)).subscribe(fixes::add);
        assertTrue(fixes.isEmpty());
        shadowOf((LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE))
                .simulateLocation(at(55.9533, -3.1883));
        Program.settle(() -> !fixes.isEmpty(), 1000);
        assertEquals(55.9533, fixes.get(0).getLatitude(), 0);
    }

    private static List<String> entries(ListView list) {
        List<String> entries = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            entries.add(String.valueOf(list.getAdapter().getItem(i)));
        }
        return entries;
    }

    /** What the app's injector provides under the given field of the generated component. */
    @SuppressWarnings("unchecked")
    private <T> T provided(String providerField) throws Exception {
        Object injector = BBCNewsApp.getInstance().getInjector();
        Field field = injector.getClass().getDeclaredField(providerField);
        field.setAccessible(true);
        return ((Provider<T>) field.get(injector)).get();
    }

    private static FetchOptions lifetime(long value, TimeUnit unit) {
        return new FetchOptions.Builder().setFreshLifetimeMs(value, unit).setStaleLifetimeMs(value, unit).createFetchOptions();
    }

    private static Location at(double latitude, double longitude) {
        Location location = new Location(LocationManager.GPS_PROVIDER);
        location.setLatitude(latitude);
        location.setLongitude(longitude);
        return location;
    }
}
