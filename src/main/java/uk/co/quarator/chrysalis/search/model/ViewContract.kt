package uk.co.quarator.chrysalis.search.model

import uk.co.quarator.rubik.content.link.Tracker

/**
 * The cold state's topics: on their way, or fetched.
 */
sealed class ViewContract {
    data object Loading : ViewContract()

    data class Fetched(val coldStateResponse: List<Any>, val trackers: List<Tracker>?) : ViewContract()
}
