package uk.co.quarator.analytics.core

/**
 * Sends analytics [Event]s while enabled.
 */
interface TrackingService : uk.co.quarator.analytics.TrackingService {
    fun setEnabled(enabled: Boolean)

    fun track(event: Event)
}
