/*
 * Serves values by key from a cache first and otherwise from the broker, letting concurrent
 * requests for one key share a single fetch. fetch resolves options through the modifier and
 * returns fresh cache data if there is any. Otherwise it returns stale data while starting a
 * background refresh. Only on a full miss does it subscribe to a shared fetch, which is held in
 * dataSources until it succeeds or fails.
 */
package uk.co.quarator.colca

import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers
import java.util.Collections
import java.util.HashMap

class SingleRequestRepository<K, O : Repository.Options, T>(
        private val cache: Repository.Cache<K, T>,
        private val broker: Broker<K, O, T>,
        private val modifier: Repository.OptionModifier<O>
) : Repository<K, O, T> {

    /**
     * Holds the in-flight shared fetch for each key. Entries are removed on success or error, so a
     * later miss starts a new request.
     */
    private val dataSources = Collections.synchronizedMap(HashMap<K, Observable<T>>())

    private fun fetchShared(key: K, options: O): Observable<T> {
        return broker
                .fetch(key, options)
                .singleElement()
                .doOnSuccess {
                    cache.put(key, it)
                    dataSources.remove(key)
                }
                .doOnError {
                    dataSources.remove(key)
                }
                .toObservable()
                .share()
    }

    private fun readCache(key: K, options: O): T? {
        val cacheOptions = broker.getCacheOptions(options)

        val freshData = cache.fresh(key, cacheOptions)
        if (freshData != null) {
            return freshData
        }

        val staleData = cache.stale(key, cacheOptions)
        if (staleData != null) {
            refreshInBackground(key, options)
        }

        return staleData
    }

    private fun getOrCreateDataSource(key: K, options: O): Observable<T> {
        return synchronized(dataSources) {
            dataSources.getOrPut(key) { fetchShared(key, options) }
        }
    }

    private fun refreshInBackground(key: K, options: O) {
        getOrCreateDataSource(key, options)
                .subscribeOn(Schedulers.io())
                .subscribe({
                    cache.put(key, it)
                }, {
                    // Stale data was already returned; the next miss starts a new request.
                })
    }

    override fun fetch(key: K, options: O): Observable<T> {
        // switchMap drops the work for earlier options whenever the modifier emits new ones.
        return modifier.modify(options).switchMap {
            val cached = readCache(key, it)
            if (cached != null) Observable.just(cached) else getOrCreateDataSource(key, it)
        }
    }

    override fun listen(): Observable<T> = broker.listen()
}
