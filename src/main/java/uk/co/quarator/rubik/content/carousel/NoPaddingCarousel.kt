package uk.co.quarator.rubik.content.carousel

import uk.co.quarator.rubik.content.CollectionHeader
import uk.co.quarator.rubik.content.Content
import uk.co.quarator.rubik.content.link.TrackedEvent

data class NoPaddingCarousel(
    override val items: List<Content>,
    override val aspectRatio: Float?,
    override val hasPageIndicator: Boolean,
    override val tileHeader: CollectionHeader?,
    override val trackedEvents: List<TrackedEvent>
) : Carousel()
