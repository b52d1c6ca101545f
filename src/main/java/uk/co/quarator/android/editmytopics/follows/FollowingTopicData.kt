package uk.co.quarator.android.editmytopics.follows

/**
 * A topic of the user's list, by its resource id, and whether it is followed.
 */
data class FollowingTopicData(
    val resourceId: String,
    val followState: FollowState
)
