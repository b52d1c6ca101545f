/*
 * Same image shape, but url and description default to null, so only aspectRatio is required.
 */
package uk.co.quarator.search.models

import kotlinx.serialization.Serializable

@Serializable
data class SearchResultImageItem(
    val url: String? = null,
    val aspectRatio: Float,
    val description: String? = null
)
