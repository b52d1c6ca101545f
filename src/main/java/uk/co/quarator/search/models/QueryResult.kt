/*
 * Serializable search response that pairs a QueryResultMetadata summary with the list of
 * SearchResult items.
 */
package uk.co.quarator.search.models

import kotlinx.serialization.Serializable

@Serializable
data class QueryResult(
    val metadata: QueryResultMetadata,
    val results: List<SearchResult>
)
