package uk.co.quarator.chrysalis.core.feed

/**
 * Gives the full URL of the feed that a screen shows.
 */
interface AblFeedUrlBuilder {
    fun build(screen: Screen): String
}
