package uk.co.quarator.chrysalis.core.service

import uk.co.quarator.nswapps.ablmodel.dataobjects.businesslayer.contentitems.ContentItem
import uk.co.quarator.nswapps.ablmodel.dataobjects.schema.Tracker
import uk.co.quarator.rubik.content.Content

/**
 * The state of an article page: loading, failed, fetched (in the business model for AppCore or as
 * Rubik content) with the time it was fetched, or resolved to a link elsewhere.
 */
sealed class ViewContract {
    object Loading : ViewContract()

    sealed class Error : ViewContract() {
        object NetworkError : Error()

        object OtherError : Error()
    }

    data class FetchedAppCore(val contentData: List<ContentItem>, val timeLastFetched: Long) : ViewContract()

    data class FetchedRubik(val contentData: List<Content>, val timeLastFetched: Long) : ViewContract()

    data class ResolvedLink(val uri: String, val trackers: List<Tracker>) : ViewContract()
}
