/*
 * Stand-in for the follows API of the user activity service (UAS) client library (not served);
 * UASClient holds the in-memory implementation.
 */
package uk.co.quarator.uas.follows

import uk.co.quarator.uas.filters.UASFilter

interface FollowsManager {

    suspend fun addFollow(follow: UASFollow): Result<UASFollow>

    suspend fun addFollows(follows: List<UASFollow>): Result<List<UASFollow>>

    suspend fun fetchFollows(): Result<List<UASFollow>>

    suspend fun fetchFollows(filters: List<UASFilter>): Result<List<UASFollow>>

    suspend fun removeFollow(follow: UASFollow): Result<UASFollow>
}
