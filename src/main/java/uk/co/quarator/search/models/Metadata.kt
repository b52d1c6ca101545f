/*
 * Serializable record holding a query string, its result offset, totalResults and userCookieId.
 */
package uk.co.quarator.search.models

import kotlinx.serialization.Serializable

@Serializable
data class Metadata(
    val offset: Int,
    val totalResults: Int,
    val query: String,
    val userCookieId: String
)
