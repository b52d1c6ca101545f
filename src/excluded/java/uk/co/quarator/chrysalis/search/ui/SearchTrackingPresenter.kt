package uk.co.quarator.chrysalis.search.ui

import uk.co.quarator.analytics.Event
import uk.co.quarator.analytics.TrackingService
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

    /**
     * Sent as a background action. With query "tax" and 12 results, personalisation is "QRY:tax"
     * and metadata is "RES:12".
     */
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

    /**
     * A null contentId is sent as an empty result rather than left out. A position of 3 becomes
     * "POS:~3".
     */
    fun userActionAttributes() = mapOf(
            "action_type" to "tap",
            "action_name" to "article-view",
            "personalisation" to "QRY:$query",
            "metadata" to "RES:$totalResultsShown, POS:${approximatePositionLabel()}",
            "result" to (contentId ?: ""),
            "is_background" to "false"
    )

    private fun approximatePositionLabel() = "~$approximateItemPosition"

}
