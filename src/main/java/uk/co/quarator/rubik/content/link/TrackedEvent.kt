package uk.co.quarator.rubik.content.link

/**
 * Trackers to send when an event of this type happens.
 */
data class TrackedEvent(
    val type: String,
    val trackers: List<Tracker>
)
