package uk.co.quarator.appcore.renderer.shared.interaction

import androidx.lifecycle.Lifecycle
import uk.co.quarator.appcore.renderer.shared.datatypes.AppCoreLink
import uk.co.quarator.appcore.renderer.shared.datatypes.ScrollInfo
import uk.co.quarator.appcore.renderer.shared.datatypes.Tracker

/**
 * What the rendered page reports to its host.
 */
sealed interface InteractionEvent

data class OpenLinkEvent(val link: AppCoreLink) : InteractionEvent

data class LifecycleEvent(val event: Lifecycle.Event) : InteractionEvent

/**
 * A scroll inside one component, such as a carousel, with the events it tracks.
 */
data class ComponentScrollEvent(val scrollInfo: ScrollInfo, val trackedEvents: List<TrackedEvent>) : InteractionEvent

/**
 * A scroll of the whole page, with the events the page tracks.
 */
data class PageScrollEvent(val scrollInfo: ScrollInfo, val trackedEvents: List<TrackedEvent>) : InteractionEvent

/**
 * Trackers to send when an event of the given type (such as "scroll_start") happens.
 */
data class TrackedEvent(val type: String, val trackers: List<Tracker>)

/**
 * Receives the renderer's events.
 */
fun interface EventHandler {
    fun handleEvent(event: InteractionEvent)
}

/**
 * Identifies one interactive item on the page that exchanges events with the host.
 */
data class InteractiveEventChannel(val id: String)
