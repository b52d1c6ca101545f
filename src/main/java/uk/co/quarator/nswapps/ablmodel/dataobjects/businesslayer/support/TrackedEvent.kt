package uk.co.quarator.nswapps.ablmodel.dataobjects.businesslayer.support

/**
 * Trackers to send when an event of this type (such as "scroll_start") happens.
 */
data class TrackedEvent(
    val type: String,
    val trackers: List<Tracker>
)
