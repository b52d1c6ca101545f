package uk.co.quarator.android.editmytopics.uas

import uk.co.quarator.android.editmytopics.follows.FollowingTopicData

/**
 * Saves the user's follows and unfollows with the user activity service, in the order given.
 */
interface UASService {
    suspend fun saveChanges(followingTopics: List<FollowingTopicData>): Result<Unit>

    suspend fun saveChanges(followingTopic: FollowingTopicData): Result<Unit>
}
