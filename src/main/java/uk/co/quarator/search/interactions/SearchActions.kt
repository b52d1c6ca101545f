package uk.co.quarator.search.interactions

import uk.co.quarator.search.models.ResultClickData

/**
 * What the host app does when a result is tapped.
 */
interface SearchActions {
    fun onClickSearchResult(resultClickData: ResultClickData)
}
