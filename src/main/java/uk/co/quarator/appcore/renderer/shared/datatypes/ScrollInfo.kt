package uk.co.quarator.appcore.renderer.shared.datatypes

/**
 * Where a scrolling list or row is: the visible items, the direction of a new scroll, whether this
 * is the first forward scroll or the end is reached, and the fraction of the content reached.
 */
data class ScrollInfo(
    val firstVisibleItemIndex: Int = 0,
    val lastVisibleItemIndex: Int = 0,
    val direction: Direction = Direction.None,
    val isFirstScroll: Boolean = false,
    val isAtEndOfScroll: Boolean = false,
    val position: Float = 0f,
) {
    enum class Direction {
        Forward,
        Backward,
        None,
    }
}
