/*
 * Builds analytics attribute maps for search screens and sends each one through the
 * TrackingService as a single "ati_v1" payload inside an Event.Action. The caller sets query,
 * totalResultsShown, contentId and approximateItemPosition first. Every track method reads those
 * fields at call time, so values from an earlier search are reported unless they are overwritten.
 */
package uk.co.quarator.chrysalis.core.stats.searchauditshared

import uk.co.quarator.analytics.core.Event
import uk.co.quarator.analytics.core.TrackingService
import uk.co.quarator.chrysalis.core.util.OpenForTesting

@OpenForTesting
class SearchTrackingPresenter(private val trackingService: TrackingService) {
    var query = ""

    var totalResultsShown = 0

    var contentId: String? = null

    var approximateItemPosition = 0

    fun trackUserImpression() {
        trackingService.track(Event.Action(listOf(Event.Payload("ati_v1", impressionAttributes()))))
    }

    fun impressionAttributes() = mapOf(
            "action_type" to "search",
            "action_name" to "query-results",
            "personalisation" to "QRY:$query",
            "metadata" to "RES:$totalResultsShown",
            "is_background" to "true"
    )

    fun trackUserAction() {
        trackingService.track(Event.Action(listOf(Event.Payload("ati_v1", userActionAttributes()))))
    }

    fun userActionAttributes() = mapOf(
            "action_type" to "tap",
            "action_name" to "article-view",
            "personalisation" to "QRY:$query",
            "metadata" to "RES:$totalResultsShown, POS:${approximatePositionLabel()}",
            "result" to (contentId ?: ""),
            "is_background" to "false"
    )

    private fun approximatePositionLabel() = "~$approximateItemPosition"

    /**
     * Search audit, first step: the search screen is shown.
     */
    fun trackUserSearchStep1() {
        trackingService.track(Event.Action(listOf(Event.Payload("ati_v1", searchAuditAttributes("search-audit-step-1")))))
    }

    /**
     * Search audit, fifth step: the user acts ([actionName]) on the article [resourceId] reached from a search.
     */
    fun trackUserSearchStep5(resourceId: String, actionName: String) {
        // The base audit map has no metadata or result keys, so these two are added alongside
        // action_type, action_name, personalisation and is_background.
        val attributes = searchAuditAttributes("search-audit-step-5") + mapOf("metadata" to actionName, "result" to resourceId)
        trackingService.track(Event.Action(listOf(Event.Payload("ati_v1", attributes))))
    }

    private fun searchAuditAttributes(step: String) = mapOf(
            "action_type" to "search",
            "action_name" to step,
            "personalisation" to "QRY:$query",
            "is_background" to "false"
    )
}
