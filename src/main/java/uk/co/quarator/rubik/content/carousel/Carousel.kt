package uk.co.quarator.rubik.content.carousel

import uk.co.quarator.rubik.content.CollectionHeader
import uk.co.quarator.rubik.content.Content
import uk.co.quarator.rubik.content.link.TrackedEvent

/**
 * Items scrolled sideways, under an optional header; trackedEvents are sent as it is scrolled.
 */
abstract class Carousel : Content {
    abstract val items: List<Content>
    abstract val aspectRatio: Float?
    abstract val hasPageIndicator: Boolean
    abstract val tileHeader: CollectionHeader?
    abstract val trackedEvents: List<TrackedEvent>
}
