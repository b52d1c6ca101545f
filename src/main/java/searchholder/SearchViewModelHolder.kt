package searchholder

import uk.co.quarator.chrysalis.search.ui.SearchViewModel

/**
 * The search view model of the screen shown, for the search library's callbacks to reach it.
 */
object SearchViewModelHolder {
    var viewModel: SearchViewModel? = null
}
