package uk.co.quarator.search.config.data

import java.time.Instant

/**
 * The current time, injected so that tests can set it.
 */
interface TimeProvider {
    fun nowUtc(): Instant
}
