package bbc.mobile.news.v3.common.fetchers.internal.source;

import bbc.mobile.news.v3.common.fetchers.internal.FetchOptions;

/**
 * A source that is able to fetch a body of type T for the given key and with given FetchOptions
 */
public interface BodySource<K, T> {

    /**
     * Reports the body's runtime class, matching T.
     */
    Class<T> getType();

    T body(K key, FetchOptions options) throws Exception;
}
