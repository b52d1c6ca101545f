package uk.co.quarator.rubik.content.link

/**
 * Analytics values for one service, named by type ("ati_v2", "optimizely_v1", ...).
 */
data class Tracker(
    val type: String,
    val payloads: Map<String, String>
)
