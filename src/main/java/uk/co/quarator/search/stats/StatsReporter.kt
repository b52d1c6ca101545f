/*
 * Turns search UI actions into stats events. Each track method builds one event through
 * StatsBuilder.buildFor, giving its StatEvent kind and only the fields that kind carries. It then
 * passes the event straight to the gateway. The reporter keeps no state besides the gateway, so
 * the calls need no set order.
 */
package uk.co.quarator.search.stats

import kotlin.time.Duration
import uk.co.quarator.search.models.SearchResult
import uk.co.quarator.viewability.core.Event

class StatsReporter(statsGateway: StatsGateway) {

    /**
     * This is public, so callers can reach the same gateway the reporter sends to.
     */
    val gateway: StatsGateway = statsGateway

    fun trackSearchBarTapped(hintText: String) {
        gateway.onEvent(StatsBuilder.buildFor(StatsBuilder.StatEvent.SearchBarTapped, hint = hintText))
    }

    fun trackNoResults(
        sequenceId: String,
        searchQuery: String,
        apiResponseId: String,
    ) {
        gateway.onEvent(
            StatsBuilder.buildFor(
                StatsBuilder.StatEvent.NoResults,
                sequenceId = sequenceId,
                searchQuery = searchQuery,
                apiResponseId = apiResponseId,
                viewabilityEvent = Event.Serve(0.01f, Duration.ZERO, null)
            )
        )
    }

    fun trackSearchResultTap(
        sequenceId: String,
        searchQuery: String,
        groupItemCount: Int,
        itemIndex: Int,
        result: SearchResult,
    ) {
        gateway.onEvent(
            StatsBuilder.buildFor(
                StatsBuilder.StatEvent.ResultTapped,
                sequenceId = sequenceId,
                searchQuery = searchQuery,
                groupItemCount = groupItemCount,
                itemIndex = itemIndex,
                item = result,
                apiResponseId = result.tracking?.apiResponseId
            )
        )
    }

    fun trackSearchResultViewability(
        sequenceId: String,
        searchQuery: String,
        groupItemCount: Int,
        itemIndex: Int,
        result: SearchResult,
        viewabilityEvent: Event,
    ) {
        gateway.onEvent(
            StatsBuilder.buildFor(
                StatsBuilder.StatEvent.ResultServed,
                sequenceId = sequenceId,
                searchQuery = searchQuery,
                groupItemCount = groupItemCount,
                itemIndex = itemIndex,
                item = result,
                apiResponseId = result.tracking?.apiResponseId,
                viewabilityEvent = viewabilityEvent,
            )
        )
    }

    fun trackSearchCleared() {
        // Sends only the event kind, with no query, sequence or result fields.
        gateway.onEvent(
            StatsBuilder.buildFor(
                StatsBuilder.StatEvent.SearchBarCleared,
            )
        )
    }

    fun trackSearchStarted(
        sequenceId: String,
        searchText: String
    ) {
        gateway.onEvent(
            StatsBuilder.buildFor(
                StatsBuilder.StatEvent.SearchStarted,
                searchQuery = searchText,
                sequenceId = sequenceId
            )
        )
    }
}
