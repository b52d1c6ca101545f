package uk.co.quarator.search.models

import kotlinx.serialization.Serializable

/**
 * The query answer: {"data": {"metadata": ..., "items": [...]}}.
 */
@Serializable
data class SearchJson(val data: Data) {
    @Serializable
    data class Data(val metadata: Metadata, val items: List<SearchResultItem>? = null)
}
