package uk.co.quarator.analytics.core

/**
 * An analytics event handed to a [TrackingService].
 */
sealed class Event {
    /**
     * A tracker type (e.g. "ati_v2") with its labels.
     */
    data class Payload(val type: String, val params: Map<String, String>)

    data class Navigate(val name: String, val type: String) : Event()

    data class Action(val payloads: List<Payload>) : Event()

    data class Content(val payloads: List<Payload>) : Event()

    data class UserBagEvent(val actionType: String, val actionName: String, val labels: String) : Event()
}
