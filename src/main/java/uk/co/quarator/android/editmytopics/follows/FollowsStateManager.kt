package uk.co.quarator.android.editmytopics.follows

/**
 * The user's edits of the followed topics: the followed ones in the user's order, and those
 * unfollowed since the list was read, until the changes are taken to be saved.
 */
class FollowsStateManager {

    private val followed = mutableListOf<TopicData>()
    private val unfollowed = mutableListOf<TopicData>()
    private var changed = false

    val followedTopics: List<TopicData>
        get() = followed.toList()

    fun reset(topics: List<TopicData>) {
        followed.clear()
        followed.addAll(topics)
        unfollowed.clear()
        changed = false
    }

    fun isFollowed(topic: TopicData) = topic in followed

    /**
     * A newly followed topic goes last.
     */
    fun follow(topic: TopicData) {
        if (topic in followed) return
        followed.add(topic)
        unfollowed.remove(topic)
        changed = true
    }

    fun unfollow(topic: TopicData) {
        if (!followed.remove(topic)) return
        unfollowed.add(topic)
        changed = true
    }

    fun move(from: Int, to: Int) {
        followed.add(to, followed.removeAt(from))
        changed = true
    }

    /**
     * The edits to save, the followed topics first in their order; none where nothing changed
     * since the list was read or last saved.
     */
    fun changes(): List<FollowingTopicData> = if (!changed) emptyList() else
        followed.map { FollowingTopicData(it.resourceId, FollowState.FOLLOWED) } +
            unfollowed.map { FollowingTopicData(it.resourceId, FollowState.UNFOLLOWED) }

    fun markSaved() {
        changed = false
    }
}
