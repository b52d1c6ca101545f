package bbc.mobile.news.v3.common.fetchers.internal.cache;

import bbc.mobile.news.v3.common.fetchers.internal.FetchOptions;

/**
 * Represents basic plumbing necessary for implementing a cache which
 * serves values as either fresh or stale, depending on the lifetimes
 * configured in {@link FetchOptions}.
 * <p/>
 * It's been purposefully kept simple to accommodate other use cases.
 *
 * @param <K> The Key under which your piece of information is going to be stored
 * @param <T> The type of information you you want to store
 */
public interface Cache<K, T> {

    /**
     * Fetches an object from the cache that fulfils the Fresh Lifetime
     * constraints that you've configured in {@link FetchOptions}
     *
     * @param key    the key under which the value is stored
     * @param params the FetchOptions against which the fetches are going to be validated
     * @return an instance of T if the value in cache is fresher than the Fresh Lifetime
     */
    T fresh(K key, FetchOptions params);

    /**
     * Fetches an object from the cache that fulfils the Stale Lifetime
     * constraints that you've configured in {@link FetchOptions}
     *
     * @param key    the key under which the value is stored
     * @param params the FetchOptions against which the fetches are going to be validated
     * @return an instance of T if the value in cache is fresher than the Stale Lifetime.
     * It may be older than the Fresh Lifetime
     */
    T stale(K key, FetchOptions params);

    /**
     * Writes a value to the cache under key K
     *
     * @param key the key under which the value gets stored
     * @param t   the value that you want to be stored
     */
    void put(K key, T t);

}
