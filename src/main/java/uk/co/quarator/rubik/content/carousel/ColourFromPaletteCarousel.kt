package uk.co.quarator.rubik.content.carousel

import uk.co.quarator.rubik.content.CollectionHeader
import uk.co.quarator.rubik.content.Content
import uk.co.quarator.rubik.content.link.TrackedEvent

/**
 * A carousel coloured from one of the app's palettes.
 */
data class ColourFromPaletteCarousel(
    val palette: Palette,
    override val items: List<Content>,
    override val aspectRatio: Float?,
    override val hasPageIndicator: Boolean,
    override val tileHeader: CollectionHeader?,
    override val trackedEvents: List<TrackedEvent>
) : Carousel() {
    enum class Palette { TopStories, Recommendations, Default }
}
