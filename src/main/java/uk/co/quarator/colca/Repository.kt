package uk.co.quarator.colca

import io.reactivex.Observable

/**
 * Gives the value stored under a key, fetched or read from a cache as the options allow. listen
 * streams the values fetched from then on.
 */
interface Repository<K, O : Repository.Options, T> {

    fun fetch(key: K, options: O): Observable<T>

    fun listen(): Observable<T>

    interface Options {
        /**
         * How long a fetched value may be served from the cache. By default it is never served
         * from there.
         */
        val cacheOptions: CacheOptions
            get() = CacheOptions(0, 0)
    }

    /**
     * A value younger than freshLifetimeMs is served as it is; one younger than staleLifetimeMs is
     * served while it is fetched again.
     */
    class CacheOptions(val freshLifetimeMs: Long, val staleLifetimeMs: Long)

    interface Cache<K, T> {
        fun fresh(key: K, options: CacheOptions): T?

        fun stale(key: K, options: CacheOptions): T?

        fun put(key: K, value: T)
    }

    /**
     * Turns the options of one fetch into the stream of options it is made with.
     */
    fun interface OptionModifier<O> {
        fun modify(options: O): Observable<O>
    }
}
