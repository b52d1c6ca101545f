/*
 * Serializable summary that carries totalResults and userCookieId, but not the offset or query
 * that Metadata carries.
 */
package uk.co.quarator.search.models

import kotlinx.serialization.Serializable

@Serializable
data class QueryResultMetadata(
    val totalResults: Int,
    val userCookieId: String
)
