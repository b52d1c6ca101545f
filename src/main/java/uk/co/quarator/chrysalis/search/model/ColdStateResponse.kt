package uk.co.quarator.chrysalis.search.model

import uk.co.quarator.rubik.content.link.Tracker

/**
 * The topics offered before a search, in order: section titles (SectionHeader) and the topics
 * under them (Topic), with the page's trackers when the feed sends them.
 */
data class ColdStateResponse(val items: List<Any>, val trackers: List<Tracker>?)
