/*
 * Fronts another fetcher with a cache and merges concurrent requests for the same key into one.
 * fetch first tries a fresh cache entry, then a stale one; a stale entry is returned at once while
 * a background refresh starts. On a miss, fetch joins or starts the shared in-flight request for
 * the key. Each in-flight request is removed from the map by its own completion or error, so a
 * later miss starts a new one.
 */
package bbc.mobile.news.v3.common.fetchers.internal;

import android.support.annotation.Nullable;

import bbc.mobile.news.v3.common.fetchers.internal.cache.Cache;
import bbc.mobile.news.v3.common.util.BBCLog;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import rx.Observable;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class SingleRequestFetcher<K, T> implements Fetcher<K, T> {

    static final String TAG = SingleRequestFetcher.class.getSimpleName();

    /**
     * ConcurrentHashMap rejects null keys, so a null key throws NullPointerException once it
     * reaches this map.
     */
    private final Map<K, Observable<T>> inFlightRequests = new ConcurrentHashMap<>();
    private final Cache<K, T> cache;
    private final Fetcher<K, T> dataFetcher;
    private final Action1<Throwable> errorLogger = throwable -> BBCLog.w(TAG, throwable.getMessage());


    public SingleRequestFetcher(final Cache<K, T> cache, final Fetcher<K, T> dataFetcher) {
        this.cache = cache;
        this.dataFetcher = dataFetcher;
    }

    public SingleRequestFetcher(final Fetcher<K, T> dataFetcher) {
        this(new NoCache(), dataFetcher);
    }


    @Override
    public Observable<T> fetch(final K key, final FetchOptions fetchOptions) {
        final T cacheResult = readCache(key, fetchOptions);
        if (cacheResult != null) {
            return Observable.just(cacheResult);
        }
        return getOrStartRequest(key, fetchOptions);
    }

    @Override
    public Observable<T> listen() {
        return dataFetcher.listen();
    }

    private Observable<T> getOrStartRequest(final K key, final FetchOptions fetchOptions) {
        // Holding the lock across the get and the put means two callers racing on one key receive
        // the same Observable instead of starting two requests.
        synchronized (inFlightRequests) {
            Observable<T> request = inFlightRequests.get(key);
            if (request == null) {
                request = fetchAndCache(key, fetchOptions);
                inFlightRequests.put(key, request);
            }
            return request;
        }
    }

    @Nullable
    private T readCache(final K key, final FetchOptions fetchOptions) {
        T cacheValue = cache.fresh(key, fetchOptions);
        if (cacheValue == null) {
            cacheValue = cache.stale(key, fetchOptions);
            if (cacheValue != null) {
                // Only a stale hit starts a refresh; a fresh hit returns without touching the
                // network.
                refreshInBackground(key, fetchOptions);
            }
        }
        return cacheValue;
    }

    private void refreshInBackground(final K key, final FetchOptions fetchOptions) {
        // Subscribing is what starts the lazy request, on the io scheduler. A failure is only
        // logged, so the caller keeps the stale value it already received.
        getOrStartRequest(key, fetchOptions)
                .subscribeOn(Schedulers.io())
                .subscribe(result -> cacheRefreshResult(key, result), errorLogger);
    }

    void cacheRefreshResult(final Object key, final Object result) {
        cache.put((K) key, (T) result);
    }

    /**
     * serialize keeps the data fetcher's emissions from arriving concurrently. refCount connects
     * the shared replay when the first subscriber arrives and disconnects upstream when the last
     * one leaves.
     */
    private Observable<T> fetchAndCache(final K key, final FetchOptions fetchOptions) {
        // Each result is written to the cache. Both the no-argument callback and the error
        // callback drop the key from inFlightRequests. The last result is kept for callers that
        // join the request after it came.
        return dataFetcher.fetch(key, fetchOptions)
                .serialize()
                .doOnNext(object -> cacheFetchResult(key, object))
                .doOnCompleted(() -> removeInFlight(key))
                .doOnError(throwable -> removeInFlightOnError(key, throwable))
                .replay(1)
                .refCount();
    }

    void cacheFetchResult(final Object key, final Object object) {
        cache.put((K) key, (T) object);
    }

    void removeInFlight(final Object key) {
        inFlightRequests.remove(key);
    }

    void removeInFlightOnError(final Object key, final Throwable throwable) {
        inFlightRequests.remove(key);
    }

    /**
     * Never holds anything: both lookups return null and put discards the entry, so every fetch
     * goes to the shared request.
     */
    private static class NoCache<K, T> implements Cache<K, T> {
        @Override
        public T fresh(final K key, final FetchOptions fetchOptions) {
            return null;
        }

        @Override
        public T stale(final K key, final FetchOptions fetchOptions) {
            return null;
        }

        @Override
        public void put(final K key, final T entry) {
        }
    }
}
