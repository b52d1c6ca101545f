package uk.co.quarator.colca

import java.util.concurrent.ConcurrentHashMap

/**
 * Keeps values in memory with the time they were stored; a value is fresh or stale while its age is
 * below the lifetime the options give, so a lifetime of 0 never serves it.
 */
class CacheWithTTL<K, T>(private val currentTimeMs: () -> Long = System::currentTimeMillis) : Repository.Cache<K, T> {

    private val entries = ConcurrentHashMap<K, Pair<T, Long>>()

    override fun fresh(key: K, options: Repository.CacheOptions): T? = youngerThan(key, options.freshLifetimeMs)

    override fun stale(key: K, options: Repository.CacheOptions): T? = youngerThan(key, options.staleLifetimeMs)

    override fun put(key: K, value: T) {
        entries[key] = value to currentTimeMs()
    }

    private fun youngerThan(key: K, lifetimeMs: Long): T? =
        entries[key]?.takeIf { (_, storedAt) -> currentTimeMs() - storedAt < lifetimeMs }?.first
}
