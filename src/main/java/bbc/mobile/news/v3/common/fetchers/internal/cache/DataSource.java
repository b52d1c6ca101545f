package bbc.mobile.news.v3.common.fetchers.internal.cache;

/**
 * A simple dataSource that stores your objects of type T or fetches them
 * This can be in memory or backed by a file, etc
 */
public interface DataSource<K, T> {
    /**
     * Implementations decide how nulls are handled; the in-memory one throws, the LRU one drops
     * them.
     */
    void put(K key, T t);

    T get(K key);
}
