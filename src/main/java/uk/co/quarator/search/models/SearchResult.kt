package uk.co.quarator.search.models

import kotlinx.serialization.Serializable

/**
 * One result as shown.
 */
@Serializable
data class SearchResult(
    val identifier: String,
    val title: String,
    val subtitle: String? = null,
    val image: SearchResultImage? = null,
    val url: String,
    val description: String? = null,
    val tracking: SearchResultTracking? = null,
)
