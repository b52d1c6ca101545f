package uk.co.quarator.search.models

import kotlinx.serialization.Serializable

/**
 * One result as the service sends it.
 */
@Serializable
data class SearchResultItem(
    val identifier: String,
    val title: String,
    val subtitle: String? = null,
    val image: SearchResultImageItem? = null,
    val url: String,
    val description: String? = null,
    val tracking: SearchResultTracking? = null,
)
