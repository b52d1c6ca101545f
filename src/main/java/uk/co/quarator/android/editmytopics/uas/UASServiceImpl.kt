/*
 * Saves topic follow changes by mapping them to UASFollow records and passing them to
 * FollowsManager.addFollows. The success value is dropped, so callers see only success or failure.
 */
package uk.co.quarator.android.editmytopics.uas

import uk.co.quarator.android.editmytopics.follows.FollowingTopicData
import uk.co.quarator.uas.follows.FollowsManager

class UASServiceImpl(
    private val followsManager: FollowsManager,
    private val mapper: FollowToUASFollowMapper
) : UASService {

    override suspend fun saveChanges(followingTopics: List<FollowingTopicData>): Result<Unit> =
        followsManager.addFollows(mapper.mapFollowsToUASFollows(followingTopics))
            .map { }

    /**
     * The single topic goes through as a one-element list, so it is recorded at position "0".
     */
    override suspend fun saveChanges(followingTopic: FollowingTopicData): Result<Unit> =
        saveChanges(listOf(followingTopic))
}
