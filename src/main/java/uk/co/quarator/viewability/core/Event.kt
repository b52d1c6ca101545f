package uk.co.quarator.viewability.core

import kotlin.time.Duration

/**
 * What is known of how an item was seen on screen.
 */
sealed interface Event {
    /**
     * The item was served: visibleFraction of it was on screen for visibleDuration, on the screen
     * with this viewability key (null when no screen key applies).
     */
    data class Serve(val visibleFraction: Float, val visibleDuration: Duration, val screenKey: String?) : Event
}
