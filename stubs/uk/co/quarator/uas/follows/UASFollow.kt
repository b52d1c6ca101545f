/*
 * Stand-in for a follow of the user activity service (UAS) client library (not served).
 */
package uk.co.quarator.uas.follows

/**
 * A followed object (such as a topic) with where the follow came from.
 */
data class UASFollow(
    val objectId: String,
    val objectType: String,
    val origin: String,
    val attribution: String?,
    val metadata: Map<String, String>?
)
