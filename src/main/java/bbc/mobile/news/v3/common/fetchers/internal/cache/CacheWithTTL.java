/*
 * Serves values only while they are younger than a lifetime taken from FetchOptions. put gives the
 * value to the DataSource and records the TimeProvider's current time for the key in a separate
 * map. fresh and stale compare the current time with that stamp plus the fresh or stale lifetime,
 * and they read the DataSource only when the check passes; otherwise they return null.
 */
package bbc.mobile.news.v3.common.fetchers.internal.cache;

import android.os.Build;

import bbc.mobile.news.v3.common.fetchers.internal.FetchOptions;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * A simple policy which stores objects of type T under key K in any dataSource you provide
 * (by default in memory) and fulfills both fresh and stale lifetime requirements.
 */
public class CacheWithTTL<K, T> implements Cache<K, T> {

    /**
     * Clock read by put and by every lifetime check, in milliseconds.
     */
    public interface TimeProvider {
        long getCurrentTimeMs();
    }

    private final Map<K, Long> timestamps = new ConcurrentHashMap<>();
    private final DataSource<K, T> dataSource;
    private final TimeProvider timeProvider;

    public CacheWithTTL(DataSource<K, T> dataSource, TimeProvider timeProvider) {
        this.dataSource = dataSource;
        this.timeProvider = timeProvider;
    }

    public CacheWithTTL(TimeProvider timeProvider) {
        this(new InMemoryDataSource<>(), timeProvider);
    }

    @Override
    public T fresh(K key, FetchOptions options) {
        return isFresh(key, options) ? load(key) : null;
    }

    @Override
    public T stale(K key, FetchOptions options) {
        return isStale(key, options) ? load(key) : null;
    }

    @Override
    public void put(K key, T t) {
        // Store the value first, then record when it was stored
        dataSource.put(key, t);
        timestamps.put(key, timeProvider.getCurrentTimeMs());
    }

    private T load(K key) {
        return dataSource.get(key);
    }

    private boolean isFresh(K key, FetchOptions params) {
        return isWithinLifetime(key, params.getFreshLifetimeMs());
    }

    private boolean isStale(K key, FetchOptions params) {
        return isWithinLifetime(key, params.getStaleLifetimeMs());
    }

    /**
     * The bound is inclusive. Take a value stored at 1000 with a fresh lifetime of 500: at 1400,
     * 1400 <= 1500, so fresh returns the value. At 1600 fresh returns null, while a stale lifetime
     * of 2000 still passes (1600 <= 3000). A lifetime near Long.MAX_VALUE wraps the sum negative,
     * so the value reads as expired.
     */
    private boolean isWithinLifetime(K key, long lifetime) {
        return timeProvider.getCurrentTimeMs() <= expiresAt(key, lifetime);
    }

    private long expiresAt(K key, long lifetime) {
        return storedAt(key) + lifetime;
    }

    /**
     * A key that was never put reads as stored at 0, so it passes only while the clock reads no
     * more than the lifetime itself.
     */
    private long storedAt(K key) {
        long when;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            when = timestamps.getOrDefault(key, 0l);
        } else {
            if (timestamps.containsKey(key)) {
                when = timestamps.get(key);
            } else {
                when = 0l;
            }
        }
        return when;
    }
}
