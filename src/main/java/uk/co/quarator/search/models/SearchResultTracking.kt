package uk.co.quarator.search.models

import kotlinx.serialization.Serializable

/**
 * A result's tracking values; apiResponseId is the answer's user cookie id, added when mapped.
 */
@Serializable
data class SearchResultTracking(
    val apiResponseId: String? = null,
    val resourceId: String? = null,
    val timestamp: String? = null,
    val attribution: String? = null,
    val name: String? = null,
)
