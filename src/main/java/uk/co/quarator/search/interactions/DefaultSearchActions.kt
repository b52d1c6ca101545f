package uk.co.quarator.search.interactions

import uk.co.quarator.search.models.ResultClickData

/**
 * For a host that handles no taps: a tapped result does nothing.
 */
class DefaultSearchActions : SearchActions {
    override fun onClickSearchResult(resultClickData: ResultClickData) = Unit
}
