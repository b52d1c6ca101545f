/*
 * Serializable image record; all three fields must be supplied, though url and description may
 * hold null.
 */
package uk.co.quarator.search.models

import kotlinx.serialization.Serializable

@Serializable
data class SearchResultImage(
    val url: String?,
    val aspectRatio: Float,
    val description: String?
)
