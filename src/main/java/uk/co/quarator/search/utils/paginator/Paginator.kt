package uk.co.quarator.search.utils.paginator

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

/**
 * Pages through a search's results, perPage at a time: offset is the number of results received
 * so far, and the next page is asked for from there.
 */
class Paginator(private val perPage: Int) {

    private val mutableState = MutableStateFlow(PaginationState.Idle)
    val state: StateFlow<PaginationState> = mutableState.asStateFlow()

    var offset = 0
        private set

    fun isOnFirstPage() = offset == 0

    fun clearPagination() {
        offset = 0
        mutableState.value = PaginationState.Idle
    }

    fun updateLoadingState() {
        mutableState.value = PaginationState.Loading
    }

    /**
     * A page of resultCount came: the last one when it was short or reached totalResults.
     */
    fun configurePaginationForNextQuery(resultCount: Int, totalResults: Int) {
        offset += resultCount
        mutableState.value = if (resultCount < perPage || offset >= totalResults) PaginationState.LastPage else PaginationState.Idle
    }

    fun updateOnLastPageState() {
        mutableState.value = PaginationState.LastPage
    }

    fun updateNoNetworkState() {
        mutableState.value = PaginationState.NoNetwork
    }
}
