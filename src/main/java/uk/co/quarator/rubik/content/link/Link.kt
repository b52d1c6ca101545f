package uk.co.quarator.rubik.content.link

/**
 * Where a tap leads, with the trackers to send when it is followed.
 */
data class Link(
    val destination: Destination,
    val payloads: List<Tracker>
)
