/*
 * Gives the device clock's current instant, as Instant.now reads it.
 */
package uk.co.quarator.search.config.data

import java.time.Instant

/**
 * The device clock.
 */
class TimeProviderImp : TimeProvider {
    override fun nowUtc(): Instant = Instant.now()
}
