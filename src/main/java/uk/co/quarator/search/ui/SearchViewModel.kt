package uk.co.quarator.search.ui

import androidx.annotation.VisibleForTesting
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import org.koin.core.component.KoinComponent
import uk.co.quarator.search.config.ConfigRepository
import uk.co.quarator.search.data.SearchRepository
import uk.co.quarator.search.interactions.SearchActions
import uk.co.quarator.search.models.QueryResult
import uk.co.quarator.search.models.ResultClickData
import uk.co.quarator.search.models.SearchResult
import uk.co.quarator.search.remote.Failure
import uk.co.quarator.search.stats.StatsReporter
import uk.co.quarator.search.utils.paginator.PaginationState
import uk.co.quarator.search.utils.paginator.Paginator
import uk.co.quarator.search.utils.paginator.canPaginate
import uk.co.quarator.viewability.core.Event
import java.util.UUID

class SearchViewModel(
    private val searchRepository: SearchRepository,
    private val statsReporter: StatsReporter,
    private val searchActions: SearchActions,
    private val configRepository: ConfigRepository,
    private val dispatcher: CoroutineDispatcher = Dispatchers.IO,
) : ViewModel(), KoinComponent {

    /** Flow(ish) interface fields ************************************************************************* **/

    private val mutableUiState = MutableStateFlow<SearchUiState>(SearchUiState.Cold)
    val uiState: StateFlow<SearchUiState> = mutableUiState.asStateFlow()

    private val mutableSearchText = MutableStateFlow("")
    val searchText: StateFlow<String> = mutableSearchText.asStateFlow()

    private val mutableViewabilityKey = MutableStateFlow(UUID.randomUUID().toString())
    val viewabilityKey: StateFlow<String> = mutableViewabilityKey.asStateFlow()

    /** Private state ************************************************************************************** **/
    private var sequenceId = UUID.randomUUID().toString()
    private val mutableResults = MutableStateFlow(listOf<SearchResult>())
    /**
     * Each page requests DEFAULT_PER_PAGE results.
     */
    private val paginator = Paginator(DEFAULT_PER_PAGE)
    private var fetchJob: Job? = null

    /** Public exposed state ******************************************************************************* **/
    val paginatorState: StateFlow<PaginationState> = paginator.state

    /**
     * Exposes the current sequence id to tests.
     */
    @VisibleForTesting
    fun sequenceId(): String = sequenceId

    /** Config refresh interface *************************************************************************** **/
    init {
        viewModelScope.launch(dispatcher) {
            // distinctUntilChanged stops repeated equal values from re-emitting the same state.
            configRepository.isKilledFlow()
                .distinctUntilChanged()
                .collect {
                    when (it) {
                        true -> setError(ErrorReason.KillSwitchEnabled)
                        // Lifting the kill switch resets any error state to Cold, including
                        // no-results and network errors; other states are left as they are.
                        false -> if (uiState.value is SearchUiState.Error) {
                            mutableUiState.update { SearchUiState.Cold }
                        }
                    }
                }
        }
    }

    /** Public facing search interface *******************************************************************
     * These methods are called by search UI when the user interacts with the search text box
     * ************************************************************************************************** **/

    // User laid focus on search bar
    fun setSearchActive(searching: Boolean, hint: String = "") {
        configRepository.refreshIfCacheExpired()
        if (configRepository.isKilled()) {
            setError(ErrorReason.KillSwitchEnabled)
            return
        }
        when (searching) {
            true -> {
                statsReporter.trackSearchBarTapped(hint)
                mutableUiState.update { SearchUiState.Warm }
            }
            false -> mutableUiState.update { SearchUiState.Cold }
        }
    }

    // User tapped the back button
    fun onBackPressed() {
        configRepository.refreshIfCacheExpired()
        // Reset the UI to the cold state
        mutableUiState.update { SearchUiState.Cold }

        // Empty the search text
        setSearchText("")
    }

    // User typed text into the search box
    fun onSearchTextChange(text: String) {
        // User text has been deleted, i.e. we have gone from a non-empty string to no string
        if (mutableSearchText.value.isNotEmpty() && text.isEmpty()) {
            // Stats There was text and now there isn't
            statsReporter.trackSearchCleared()
            // Config is refreshed here only when existing text is cleared, not on every keystroke.
            configRepository.refreshIfCacheExpired()
        }

        // This is done regardless
        setSearchText(text)
    }

    // User tapped the clear button, remove text
    fun onClearTapped() = onSearchTextChange("")

    // User tapped a search result, send data to the application
    fun onItemSelected(item: SearchResult) {
        configRepository.refreshIfCacheExpired()
        statsReporter.trackSearchResultTap(
            sequenceId,
            searchText.value,
            mutableResults.value.size,
            mutableResults.value.indexOf(item),
            item,
        )
        searchActions.onClickSearchResult(ResultClickData(item.url, item.identifier))
    }

    // User has invoked keyboard search option, i.e start new search
    fun onNewSearch() {
        // Don't do anything if search is killed
        if (configRepository.isKilled()) {
            setError(ErrorReason.KillSwitchEnabled)
            return
        }

        configRepository.refreshIfCacheExpired()

        statsReporter.trackSearchStarted(sequenceId, searchText.value)
        // Pagination is cleared before fetching, so the request starts from the first offset and
        // its results replace the old list.
        paginator.clearPagination()
        mutableUiState.update { SearchUiState.Loading }
        fetchResults()
    }

    // Load the next page of results
    fun onPaginationSearch() {
        // Don't do anything if search is killed
        if (configRepository.isKilled()) {
            setError(ErrorReason.KillSwitchEnabled)
            return
        }

        // Stop if the paginator can't load another page
        if (!paginatorState.value.canPaginate()) return
        configRepository.refreshIfCacheExpired()
        // The paginator is moved to its loading state before the request is launched.
        paginator.updateLoadingState()
        fetchResults()
    }

    // Data from viewability metrics arrives
    fun onViewabilityEvent(
        item: SearchResult,
        event: Event,
    ) = statsReporter.trackSearchResultViewability(
        sequenceId,
        searchText.value,
        mutableResults.value.size,
        mutableResults.value.indexOf(item),
        item,
        event,
    )

    /** Private methods and teardown *********************************************************************** **/

    // Internal search text setting and sequence id renewal
    private fun setSearchText(text: String) {
        // Renewal must run before the text is stored, because it compares against the previous
        // value still held in mutableSearchText.
        renewSequenceId(text)
        mutableSearchText.update { text }
    }

    // Renew the sequence id when a new search starts
    private fun renewSequenceId(newString: String) {
        // The id changes only when text goes from empty to non-empty, so typing more characters
        // into an existing query keeps one id for all stats of that search.
        if (isSearchStarting(mutableSearchText.value, newString) || isSequenceIdRenewalNeeded(newString)) {
            sequenceId = UUID.randomUUID().toString()
            // The viewability key follows the sequence id, so viewability tracking restarts with
            // each new search.
            mutableViewabilityKey.update { sequenceId }
        }
    }

    // New text is present but the sequence id is empty
    private fun isSequenceIdRenewalNeeded(newString: String) = newString.isNotEmpty() && sequenceId.isEmpty()

    // Text went from empty to non-empty
    private fun isSearchStarting(oldString: String, newString: String) = oldString.isEmpty() && newString.isNotEmpty()

    /** Response Methods *** **/
    // Handle results coming from the search query, and update state
    private fun onResultsReceived(results: QueryResult) {
        /* We only entered error state if the first page had 0 results for a search */
        if (results.results.isEmpty()) {
            // An empty page is an error only on the first page; on later pages it marks the end of
            // the results.
            handleNoResults(results)
            return
        }

        // Check if we are on a new search
        if (paginator.isOnFirstPage()) {
            // A first-page response replaces the accumulated list; later pages are appended to it.
            mutableResults.update { listOf() }
        }

        // accumulate results on the flow
        mutableResults.update { it + results.results }
        // The UI always receives the whole accumulated list, not just the page that arrived.
        mutableUiState.update { SearchUiState.Results(mutableResults.value) }

        // Update paginator state with the results delivered
        paginator.configurePaginationForNextQuery(
            results.results.size,
            results.metadata.totalResults,
        )
    }

    // Errors come in either NoNetwork or ServerFailure type, handle state here
    private fun handleFailure(throwable: Throwable?) {
        // Only Failure subtypes are handled; each branch turns a first-page failure into a
        // full-screen error, while a failure on a later page leaves the shown results and only
        // updates the paginator.
        when (throwable as Failure) {
            is Failure.ServerFailure -> when (paginator.isOnFirstPage()) {
                // On first page failure, set the error state
                true -> setError(ErrorReason.ServerFailure)
                // On paginated query failure, set last page state.
                false -> paginator.updateOnLastPageState()
            }
            is Failure.NoNetworkFailure -> when (paginator.isOnFirstPage()) {
                // On first page failure, set the error state
                true -> setError(ErrorReason.NoNetwork)
                // On paginated query failure, set no network state.
                false -> paginator.updateNoNetworkState()
            }
        }
    }

    // No result searches follow this procedure
    private fun handleNoResults(result: QueryResult) {
        when (paginator.isOnFirstPage()) {
            false -> paginator.updateOnLastPageState()
            true -> {
                // No-results stats are sent only for the first page of a search.
                statsReporter.trackNoResults(sequenceId, mutableSearchText.value, result.metadata.userCookieId)
                setError(ErrorReason.NoResults)
            }
        }
    }

    // Sets the given error state
    private fun setError(reason: ErrorReason) {
        mutableUiState.update { SearchUiState.Error(reason) }
    }

    // Fetch results for the current search text and paginator offset
    private fun fetchResults() {
        fetchJob?.cancel()
        fetchJob = viewModelScope.launch(dispatcher) {
            // The text and offset are read when the coroutine runs, and every emission of the flow
            // is handled in order.
            searchRepository.getSearchResults(
                searchText.value,
                paginator.offset,
            ).collect {
                when {
                    // getOrThrow cannot throw here because isSuccess was checked first.
                    it.isSuccess -> onResultsReceived(it.getOrThrow())
                    else -> handleFailure(it.exceptionOrNull())
                }
            }
        }
    }

    companion object {
        // Results per page
        private const val DEFAULT_PER_PAGE = 12
    }
}
