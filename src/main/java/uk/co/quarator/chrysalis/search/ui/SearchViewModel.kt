/*
 * Drives a search screen: it loads cold-state topics into LiveData, builds a paged stream of
 * results for a query, turns a clicked result into navigation data, and reports failed topic loads
 * to monitoring. getSearchResultsStream replaces the Pager only when the query differs from the
 * stored one, caches the pager's flow in viewModelScope and keeps it in activeFlow. A resolved
 * link is published on a StateFlow, and the screen clears it with resetNavigationState. All
 * coroutines run in viewModelScope, so they stop when the view model is cleared.
 */
package uk.co.quarator.chrysalis.search.ui

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import androidx.paging.PagingSource
import androidx.paging.cachedIn

import javax.inject.Inject
import javax.inject.Named

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

import java.net.URL

import uk.co.quarator.chrysalis.core.asCoroutine
import uk.co.quarator.chrysalis.core.network.DispatcherProvider
import uk.co.quarator.chrysalis.core.remoteresolver.domain.LinkSource
import uk.co.quarator.chrysalis.core.remoteresolver.domain.ResolveLinkParams
import uk.co.quarator.chrysalis.core.remoteresolver.domain.ResolveLinkUseCase
import uk.co.quarator.chrysalis.core.util.OpenForTesting
import uk.co.quarator.chrysalis.search.data.SearchPagingSource
import uk.co.quarator.chrysalis.search.domain.ArticleSearchUseCase
import uk.co.quarator.chrysalis.search.domain.SearchTopicsListProvider
import uk.co.quarator.chrysalis.search.model.NavigationData
import uk.co.quarator.chrysalis.search.model.ViewContract
import uk.co.quarator.chrysalis.search.network.SearchNetworkService
import uk.co.quarator.nswapps.remoteconfig.news.AppConfigUseCase
import uk.co.quarator.nswapps.telemetry.model.MonitoringContext
import uk.co.quarator.nswapps.telemetry.model.MonitoringEvent
import uk.co.quarator.nswapps.telemetry.service.MonitoringService
import uk.co.quarator.rubik.plugin.cell.CellViewModel
import uk.co.quarator.rubik.rubiktime.CurrentTime
import uk.co.quarator.search.models.ResultClickData
import uk.co.quarator.search.remote.Request

@OpenForTesting
class SearchViewModel @Inject constructor(
    private val searchUseCase: ArticleSearchUseCase,
    private val dispatcher: DispatcherProvider,
    private val pagingConfig: PagingConfig,
    private val currentTime: CurrentTime,
    @param:Named("SearchTopics") private val searchTopicListProvider: SearchTopicsListProvider,
    private val monitoringService: MonitoringService,
    private val appConfigUseCase: AppConfigUseCase,
    @param:Named("SearchRequest") private val searchNetworkService: SearchNetworkService,
    private val resolveLinkUseCase: ResolveLinkUseCase
) : ViewModel() {

    /**
     * Holds the running topic load so that a repeated fetch cancels it first, and an older
     * response can never overwrite newer state.
     */
    private var coldStateJob: Job? = null
    /**
     * Set to the most recent flow returned by getSearchResultsStream, and null until the first
     * call.
     */
    var activeFlow: Flow<PagingData<CellViewModel>>? = null
        private set

    private val _navigationState = MutableStateFlow<NavigationData?>(null)
    val linkResolver: StateFlow<NavigationData?> = _navigationState.asStateFlow()

    private val _coldState = MutableLiveData<ViewContract>()
    val coldState: LiveData<ViewContract> = _coldState

    /**
     * The query the current pager was built for. It starts empty, so a first call with "" keeps
     * the default pager.
     */
    var query = ""
    /**
     * This factory reads model.query each time Paging creates a new source, so a source made after
     * invalidation uses whatever query holds then.
     */
    private var pager = Pager(pagingConfig) {
        createDefaultPagingSource(this)
    }

    fun fetchColdStateTopics() {
        coldStateJob?.cancel()
        coldStateJob = viewModelScope.launch {
            // Loading is set before the request. On failure it stays Loading, because only
            // telemetry is sent.
            _coldState.value = ViewContract.Loading
            searchTopicListProvider.getColdStateTopics().onSuccess {
                _coldState.value = ViewContract.Fetched(it.items, it.trackers)
            }.onFailure { throwable ->
                sendTelemetryError(throwable)
            }
        }
    }

    /**
     * For example, calling with "cats" and then "cats" again builds one pager, while a later
     * "dogs" replaces it. Each call still wraps the pager's flow in a fresh cachedIn.
     */
    fun getSearchResultsStream(query: String): Flow<PagingData<CellViewModel>> {
        if (this.query != query) {
            this.query = query
            this.pager = Pager(pagingConfig) {
                createSearchPagingSource(query, this)
            }
        }
        val pagingFlow = pager.flow.cachedIn(viewModelScope)
        activeFlow = pagingFlow
        return pagingFlow
    }

    fun makeSearchRequest(request: Request) =
        searchNetworkService.makeSearchRequest(request)

    /**
     * Resolution runs on the IO dispatcher. Any exception is swallowed, so a failed link leaves
     * the navigation state as it was.
     */
    fun performResolution(resultClickData: ResultClickData) {
        viewModelScope.launch {
            try {
                val resolved = withContext(Dispatchers.IO) {
                    val params = ResolveLinkParams(resultClickData.url, LinkSource.Search)
                    resolveLinkUseCase.execute(params).asCoroutine()
                }
                _navigationState.value = NavigationData(resolved, resultClickData.identifier)
            } catch (_: Exception) {
                // A link that fails to resolve leaves the navigation state unchanged
            }
        }
    }

    /**
     * Clears the state after the screen has acted on it, so the same navigation is not handled
     * twice.
     */
    fun resetNavigationState() {
        _navigationState.value = null
    }

    /**
     * The reported URL is always the configured cold-state topics URL, whichever call failed. The
     * message is cut to 350 characters, or is "missing" when the throwable has none.
     */
    suspend fun sendTelemetryError(error: Throwable) {
        withContext(dispatcher.io()) {
            monitoringService.sendMonitoringEvent(
                MonitoringEvent.JsonError(
                    URL(appConfigUseCase.getAppConfig().searchColdStateTopicsUrl),
                    MonitoringContext.ALL_NEWS,
                    error.localizedMessage?.take(MAXIMUM_ERROR_MESSAGE_LENGTH) ?: DEFAULT_ERROR_MESSAGE
                )
            )
        }
    }

    companion object {
        const val DEFAULT_ERROR_MESSAGE = "missing"
        const val MAXIMUM_ERROR_MESSAGE_LENGTH = 350
        
        /**
         * The query is fixed when the source is created, so refreshes of this pager keep searching
         * the same text.
         */
        private fun createSearchPagingSource(query: String, model: SearchViewModel): PagingSource<Int, CellViewModel> =
            SearchPagingSource(
                query,
                model.searchUseCase,
                model.dispatcher,
                model.currentTime
            )
            
        /**
         * This reads model.query at creation time rather than a captured value.
         */
        private fun createDefaultPagingSource(model: SearchViewModel): PagingSource<Int, CellViewModel> =
            SearchPagingSource(
                model.query,
                model.searchUseCase,
                model.dispatcher,
                model.currentTime
            )
    }
}
