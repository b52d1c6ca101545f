/*
 * Holds values in a ConcurrentHashMap with no expiry or size limit; a null key or value makes put
 * throw NullPointerException.
 */
package bbc.mobile.news.v3.common.fetchers.internal.cache;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class InMemoryDataSource<K, T> implements DataSource<K, T> {

    private final Map<K, T> store = new ConcurrentHashMap<>();

    @Override
    public void put(K key, T t) {
        store.put(key, t);
    }

    @Override
    public T get(K key) {
        return store.get(key);
    }
}
