/*
 * Turns followed-topic entries into UASFollow records, one per entry and in the same order, each
 * typed as a topic and tagged with its follow state and its list position.
 */
package uk.co.quarator.android.editmytopics.uas

import uk.co.quarator.android.editmytopics.follows.FollowState
import uk.co.quarator.android.editmytopics.follows.FollowingTopicData
import uk.co.quarator.uas.follows.UASFollow

class FollowToUASFollowMapper {

    fun mapFollowsToUASFollows(followingTopics: List<FollowingTopicData>): List<UASFollow> =
        followingTopics.mapIndexed { index, followingTopic ->
            UASFollow(
                objectId = followingTopic.resourceId,
                objectType = "topic",
                origin = when (followingTopic.followState) {
                    // The when is an expression, so it must cover every FollowState value; a new
                    // value will not compile until it is mapped here.
                    FollowState.FOLLOWED -> "followed"
                    FollowState.UNFOLLOWED -> "unfollowed"
                },
                attribution = null,
                metadata = mapOf("position" to index.toString())
            )
        }.toList()

    companion object
}
