package uk.co.quarator.chrysalis.search.ui.adapters

import uk.co.quarator.chrysalis.core.stats.searchauditshared.SearchTrackingPresenter
import uk.co.quarator.search.stats.StatsBuilder
import uk.co.quarator.search.stats.StatsGateway

/**
 * The search library's steps, told to the app's search tracking: a started search sets the query,
 * the first result served (or none found) is the results impression, a tapped result the action.
 */
class SearchStatsAdapter(private val trackingPresenter: SearchTrackingPresenter) : StatsGateway {

    private var impressionSequenceId: String? = null

    override fun onEvent(stat: StatsBuilder.Stat) {
        stat.searchQuery?.let { trackingPresenter.query = it }
        when (stat.event) {
            StatsBuilder.StatEvent.NoResults -> trackImpression(stat, 0)
            StatsBuilder.StatEvent.ResultServed -> trackImpression(stat, stat.groupItemCount ?: 0)
            StatsBuilder.StatEvent.ResultTapped -> {
                trackingPresenter.totalResultsShown = stat.groupItemCount ?: 0
                trackingPresenter.approximateItemPosition = stat.itemIndex ?: 0
                trackingPresenter.contentId = stat.item?.identifier
                trackingPresenter.trackUserAction()
            }
            else -> Unit
        }
    }

    private fun trackImpression(stat: StatsBuilder.Stat, resultCount: Int) {
        if (stat.sequenceId == impressionSequenceId) return
        impressionSequenceId = stat.sequenceId
        trackingPresenter.totalResultsShown = resultCount
        trackingPresenter.trackUserImpression()
    }
}
