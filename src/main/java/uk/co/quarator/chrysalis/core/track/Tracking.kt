package uk.co.quarator.chrysalis.core.track

import uk.co.quarator.analytics.core.Event
import uk.co.quarator.analytics.core.TrackingService
import uk.co.quarator.nswapps.ablmodel.dataobjects.businesslayer.support.Tracker as BusinessTracker
import uk.co.quarator.nswapps.ablmodel.dataobjects.schema.Tracker

private const val ATI_V2_TRACKER = "ati_v2"
private const val ACTION_IMPRESSION_LABEL_KEY = "is_background"

/**
 * The labels of a tracker payload that have a value.
 */
fun Map<String, String?>.toNonNullValuesMap(): Map<String, String> =
    mapNotNull { (key, value) -> value?.let { key to it } }.toMap()

/**
 * Sends an ATI user action, marked as done in the foreground (is_background=false, whatever the
 * labels say).
 */
fun TrackingService.trackUserActionAtiV2(instructionsMap: Map<String, String>) {
    val payload = Event.Payload(ATI_V2_TRACKER, instructionsMap + (ACTION_IMPRESSION_LABEL_KEY to "false"))
    track(Event.Action(listOf(payload)))
}

@JvmName("trackUserActionAtiV2Through")
fun trackUserActionAtiV2(trackingService: TrackingService, instructionsMap: Map<String, String>) =
    trackingService.trackUserActionAtiV2(instructionsMap)

/**
 * Sends a page view carrying each of the page's trackers; a page without trackers sends none.
 */
fun TrackingService.trackPageView(trackers: List<Tracker>) =
    trackContent(trackers.map { Event.Payload(it.type, it.payload.toNonNullValuesMap()) })

/**
 * [trackPageView] for the trackers of the business model.
 */
fun trackNewTrackerPageView(trackingService: TrackingService, trackers: List<BusinessTracker>) =
    trackingService.trackContent(trackers.map { Event.Payload(it.type, it.payload.toNonNullValuesMap()) })

private fun TrackingService.trackContent(payloads: List<Event.Payload>) {
    if (payloads.isNotEmpty()) track(Event.Content(payloads))
}
