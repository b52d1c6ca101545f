package uk.co.quarator.android.editmytopics.follows

/**
 * Whether the user follows a topic or has stopped following it.
 */
enum class FollowState {
    FOLLOWED,
    UNFOLLOWED
}
