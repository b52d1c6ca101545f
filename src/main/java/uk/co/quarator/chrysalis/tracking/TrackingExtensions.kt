/*
 * Helpers that send tracker payloads. postTrackEvents forwards trackers onto a plugin item event
 * stream, and the two TrackingService extensions send "ati_v2" action events with the
 * is_background label set to "false".
 */
package uk.co.quarator.chrysalis.tracking

import io.reactivex.Observer
import uk.co.quarator.analytics.core.Event
import uk.co.quarator.analytics.core.TrackingService
import uk.co.quarator.rubik.content.link.Tracker
import uk.co.quarator.rubik.plugin.cell.PluginItemEvent

const val ACTION_IMPRESSION_LABEL_KEY = "is_background"
const val ATI_V2_TRACKER = "ati_v2"

// Marks the event as a foreground user action.
private fun Map<String, String>.withForegroundLabel(): Map<String, String> =
    this + mapOf(ACTION_IMPRESSION_LABEL_KEY to "false")

/**
 * Trackers with an empty payload map are skipped, and each remaining tracker is emitted as its own
 * TrackEvent in list order.
 */
fun List<Tracker>.postTrackEvents(itemEvents: Observer<PluginItemEvent>) =
    forEach { tracker: Tracker ->
        if (tracker.payloads.isNotEmpty()) {
            itemEvents.onNext(PluginItemEvent.TrackEvent(tracker))
        }
    }

fun TrackingService.trackUserActionAtiV2(params: Map<String, String>) {
    val payload = Event.Payload(ATI_V2_TRACKER, params.withForegroundLabel())
    track(Event.Action(listOf(payload)))
}

fun TrackingService.trackUserEvent(tracker: Tracker) {
    val type = tracker.type
    // A tracker of any other type is ignored and nothing is tracked.
    if (type == ATI_V2_TRACKER) {
        // The label map is added after the tracker's payloads, so it replaces any is_background
        // value the tracker already carries.
        val payload = Event.Payload(
            ATI_V2_TRACKER,
            tracker.payloads + mapOf(ACTION_IMPRESSION_LABEL_KEY to "false")
        )
        track(Event.Action(listOf(payload)))
    }
}
