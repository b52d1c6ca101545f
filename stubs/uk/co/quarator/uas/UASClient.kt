/*
 * Stand-in for the client of the user activity service (UAS), which keeps a signed-in user's
 * follows on a server that can't be had here: the follows live in memory for as long as the process,
 * shared by every client as the server's would be.
 */
package uk.co.quarator.uas

import uk.co.quarator.uas.filters.UASFilter
import uk.co.quarator.uas.follows.FollowsManager
import uk.co.quarator.uas.follows.UASFollow

class UASClient {

    val followsManager: FollowsManager = InMemoryFollowsManager()

    private companion object {
        val follows = LinkedHashMap<Pair<String, String>, UASFollow>()
    }

    /**
     * One follow per object type and id; adding a follow of the same object replaces it.
     */
    private class InMemoryFollowsManager : FollowsManager {
        override suspend fun addFollow(follow: UASFollow): Result<UASFollow> = synchronized(follows) {
            follows[follow.objectType to follow.objectId] = follow
            Result.success(follow)
        }

        override suspend fun addFollows(follows: List<UASFollow>): Result<List<UASFollow>> = Result.success(follows.map { addFollow(it).getOrThrow() })

        override suspend fun fetchFollows(): Result<List<UASFollow>> = synchronized(follows) { Result.success(follows.values.toList()) }

        override suspend fun fetchFollows(filters: List<UASFilter>): Result<List<UASFollow>> =
            fetchFollows().map { all -> all.filter { follow -> filters.all { it.objectType == follow.objectType } } }

        override suspend fun removeFollow(follow: UASFollow): Result<UASFollow> = synchronized(follows) {
            follows.remove(follow.objectType to follow.objectId)
            Result.success(follow)
        }
    }
}
