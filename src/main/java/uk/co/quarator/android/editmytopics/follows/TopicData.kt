package uk.co.quarator.android.editmytopics.follows

/**
 * A topic the user can follow: its page's address, which is also its id with the follows service,
 * and its name.
 */
data class TopicData(
    val resourceId: String,
    val title: String
)
