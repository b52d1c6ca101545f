package uk.co.quarator.rubik.content.usecase

import uk.co.quarator.rubik.content.Content
import uk.co.quarator.rubik.content.link.Tracker

/**
 * A page of Rubik content; lastUpdated is in milliseconds since the epoch.
 */
data class ContentResponse(
    val items: List<Content>,
    val metadata: Metadata,
    val trackers: List<Tracker>
) {
    data class Metadata(
        val name: String,
        val allowAdvertising: Boolean,
        val lastUpdated: Long,
        val shareUrl: String?
    )
}
