/*
 * Builds Stat records for search analytics. buildFor takes the event and any of its optional
 * values, leaves the rest null, and copies them into a Stat in the same order.
 */
package uk.co.quarator.search.stats

import uk.co.quarator.search.models.SearchResult
import uk.co.quarator.viewability.core.Event

/**
 * Builds the record of a search step, with the values that step has.
 */
object StatsBuilder {

    enum class StatEvent { SearchBarTapped, SearchBarCleared, SearchStarted, NoResults, ResultServed, ResultTapped }

    data class Stat(
        val event: StatEvent,
        val hint: String?,
        val sequenceId: String?,
        val searchQuery: String?,
        val apiResponseId: String?,
        val groupItemCount: Int?,
        val itemIndex: Int?,
        val item: SearchResult?,
        val viewabilityEvent: Event?,
    )

    /**
     * Named arguments let a caller write, for example, buildFor(StatEvent.NoResults, searchQuery =
     * "x"), leaving the other seven fields null.
     */
    fun buildFor(
        event: StatEvent,
        hint: String? = null,
        sequenceId: String? = null,
        searchQuery: String? = null,
        apiResponseId: String? = null,
        groupItemCount: Int? = null,
        itemIndex: Int? = null,
        item: SearchResult? = null,
        viewabilityEvent: Event? = null,
    ) = Stat(event, hint, sequenceId, searchQuery, apiResponseId, groupItemCount, itemIndex, item, viewabilityEvent)
}
