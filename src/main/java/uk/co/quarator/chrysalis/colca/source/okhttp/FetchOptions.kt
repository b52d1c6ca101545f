package uk.co.quarator.chrysalis.colca.source.okhttp

import java.util.concurrent.TimeUnit
import uk.co.quarator.colca.Repository

/**
 * Options of one network fetch: how long its result may be served from the repository's cache.
 * Both lifetimes are 0 ms unless set, so by default every fetch goes to the network.
 */
class FetchOptions private constructor(val freshLifetimeMs: Long, val staleLifetimeMs: Long) : Repository.Options {

    override val cacheOptions: Repository.CacheOptions
        get() = Repository.CacheOptions(freshLifetimeMs, staleLifetimeMs)

    class Builder {
        private var freshLifetimeMs = 0L
        private var staleLifetimeMs = 0L

        fun setFreshLifetimeMs(freshLifetime: Long, unit: TimeUnit) = apply { freshLifetimeMs = unit.toMillis(freshLifetime) }

        fun setStaleLifetimeMs(staleLifetime: Long, unit: TimeUnit) = apply { staleLifetimeMs = unit.toMillis(staleLifetime) }

        fun createFetchOptions() = FetchOptions(freshLifetimeMs, staleLifetimeMs)
    }
}
