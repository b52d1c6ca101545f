package bbc.mobile.news.v3.common.fetchers.internal.cache;

import android.support.v4.util.LruCache;

/**
 * A dataSource backed by an LruCache. If you exceed the configured number
 * of entries, the least recently used entries are removed.
 * <p/>
 *
 * @see LruCache
 */
public class LruCacheDataSource<K, T> implements DataSource<K, T> {
    private final LruCache<K, T> lruCache;

    /**
     * LruCache counts each entry as size 1 here, so this is a maximum entry count; it must be
     * positive.
     */
    public LruCacheDataSource(int numberOfEntries) {
        lruCache = new LruCache<>(numberOfEntries);
    }

    @Override
    public void put(K key, T t) {
        // LruCache throws on null values, so a null is silently not stored and the previous value
        // for that key stays.
        if (t != null) {
            lruCache.put(key, t);
        }
    }

    @Override
    public T get(K key) {
        return lruCache.get(key);
    }

}
