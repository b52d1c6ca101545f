package uk.co.quarator.android.editmytopics

import uk.co.quarator.android.editmytopics.follows.TopicData

/**
 * Joins a list of topics (all of them, or those searched for) with the topics the user follows.
 */
class CombineDataSourceService {

    fun combine(topics: List<TopicData>, followed: List<TopicData>): List<FollowableTopic> =
        topics.map { FollowableTopic(it, it in followed) }

    data class FollowableTopic(val topic: TopicData, val isFollowed: Boolean)
}
