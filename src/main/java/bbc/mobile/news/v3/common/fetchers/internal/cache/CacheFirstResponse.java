package bbc.mobile.news.v3.common.fetchers.internal.cache;

import android.os.Build;
import android.support.annotation.Nullable;

import bbc.mobile.news.v3.common.fetchers.internal.FetchOptions;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Simple policy which returns any object from the cache as both fresh and stale
 * irrespective of the configuration values stored in the provided FetchOptions
 */
public class CacheFirstResponse<K, T> implements Cache<K, T> {

    /**
     * Both policies share this map; ConcurrentHashMap rejects null keys and values, so put() with
     * a null value throws NullPointerException.
     */
    private final Map<K, T> entries = new ConcurrentHashMap<>();

    /**
     * Ignores the lifetimes in options: any stored value counts as fresh.
     */
    @Override
    public T fresh(K key, FetchOptions options) {
        return lookup(key);
    }

    @Override
    public T stale(K key, FetchOptions options) {
        return lookup(key);
    }

    @Override
    public void put(K key, T t) {
        entries.put(key, t);
    }

    @Nullable
    private T lookup(K key) {
        T item;
        // getOrDefault exists on Android only from API 24; both branches return null for a key
        // never stored.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            item = entries.getOrDefault(key, null);
        } else {
            if (entries.containsKey(key)) {
                item = entries.get(key);
            } else {
                item = null;
            }
        }

        return item;
    }

}
