/*
 * Tests CacheWithTTL's fresh and stale lookups, with its clock read from the now field and
 * starting at 10,000 ms. With 5 seconds fresh and 1 minute stale, an entry put at 10,000 is fresh
 * through 15,000, only stale from 15,001, and gone by 70,001. A key never put is neither fresh nor
 * stale.
 */
package bbc.mobile.news.v3.common.fetchers.internal.cache;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import bbc.mobile.news.v3.common.fetchers.internal.FetchOptions;

@RunWith(RobolectricTestRunner.class)
public class CacheWithTTLTest {

    private long now = 10_000;
    private final CacheWithTTL<String, String> cache = new CacheWithTTL<>(() -> now);
    private final FetchOptions options = new FetchOptions.Builder()
            .setFreshLifetimeMs(5, TimeUnit.SECONDS)
            .setStaleLifetimeMs(1, TimeUnit.MINUTES)
            .createFetchOptions();

    @Test
    public void freshUpToAndIncludingItsLifetimeThenOnlyStale() {
        cache.put("policy", "v1");

        now = 15_000;
        assertEquals("v1", cache.fresh("policy", options));

        now = 15_001;
        assertNull(cache.fresh("policy", options));
        assertEquals("v1", cache.stale("policy", options));

        // Stale lifetime runs from the put, not from the end of freshness: 10,000 + 60,000 =
        // 70,000 is the last stale millisecond.
        now = 70_001;
        assertNull(cache.stale("policy", options));
    }

    @Test
    public void unknownKeyIsNeitherFreshNorStale() {
        assertNull(cache.fresh("missing", options));
        assertNull(cache.stale("missing", options));
    }
}
