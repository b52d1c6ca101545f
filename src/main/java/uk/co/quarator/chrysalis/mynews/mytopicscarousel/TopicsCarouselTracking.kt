package uk.co.quarator.chrysalis.mynews.mytopicscarousel

import uk.co.quarator.rubik.content.link.Tracker

/**
 * The user action sent when a topic of the carousel is tapped.
 */
class TopicsCarouselTracking {

    fun topicTapped(title: String, position: Int) = Tracker(
        "ati_v2",
        mapOf(
            "event_category" to "news-mynews-topics-carousel",
            "event_action" to "tap",
            "event_label" to title,
            "event_position" to position.toString()
        )
    )
}
