package uk.co.quarator.colca

import io.reactivex.Observable

/**
 * Fetches a value from its source, and tells the repository's cache how long it may keep it.
 */
interface Broker<K, O, T> {

    fun fetch(key: K, options: O): Observable<T>

    fun getCacheOptions(options: O): Repository.CacheOptions

    fun listen(): Observable<T>
}
