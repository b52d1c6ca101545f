/*
 * Drives the search screen from its view. The query box switches between the cold-state topic
 * list, which is composed from the shared view model's LiveData, and a paged result list fed by
 * getSearchResultsStream. The adapter's refresh state decides whether the progress bar, an error
 * or empty message, or the list is shown, and each finished load reports an impression. Taps on
 * results and topics go through the "Search" directions mapper to the nav controller, and result
 * taps are tracked first.
 */
package uk.co.quarator.chrysalis.search.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.SearchView
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.runtime.livedata.observeAsState
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.paging.CombinedLoadStates
import androidx.paging.LoadState
import androidx.paging.LoadStateAdapter
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import javax.inject.Inject
import javax.inject.Named
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import uk.co.quarator.analytics.core.Event
import uk.co.quarator.analytics.core.TrackingService
import uk.co.quarator.android.optimizely.Flag
import uk.co.quarator.android.optimizely.OptimizelyService
import uk.co.quarator.chrysalis.core.network.DispatcherProvider
import uk.co.quarator.chrysalis.core.stats.searchauditshared.SearchTrackingPresenter
import uk.co.quarator.chrysalis.core.viewmodel.ViewModelFactory
import uk.co.quarator.chrysalis.navigation.mapper.DirectionsMapper
import uk.co.quarator.chrysalis.search.R
import uk.co.quarator.chrysalis.search.databinding.FragmentChrysalisSearchBinding
import uk.co.quarator.chrysalis.search.databinding.ItemSearchFooterBinding
import uk.co.quarator.chrysalis.search.di.SearchModule
import uk.co.quarator.chrysalis.search.model.SearchResultCellViewModel
import uk.co.quarator.chrysalis.search.model.ViewContract
import uk.co.quarator.chrysalis.search.ui.compose.ColdStateTopicList
import uk.co.quarator.nswapps.telemetry.service.MonitoringService
import uk.co.quarator.rubik.content.link.Link
import uk.co.quarator.rubik.content.promo.PromoCard
import uk.co.quarator.rubik.plugin.cell.CellViewModel

/**
 * Article search: before a query, the topics the feed offers; a submitted query's results a page
 * at a time (in two columns on tablets) as the list is scrolled, or a message when there are none
 * or the search failed (with retry). A tapped result or topic opens where its link leads.
 */
class SearchFragment @Inject constructor(
    @param:Named("Search") private val viewModelFactory: ViewModelFactory,
    private val trackingService: TrackingService,
    private val trackingPresenter: SearchTrackingPresenter,
    @param:Named("Search") private val directionsMapper: DirectionsMapper,
    private val searchIsTablet: SearchModule.SearchIsTablet,
    optimizely: OptimizelyService,
    monitoringService: MonitoringService,
    dispatcherProvider: DispatcherProvider,
) : Fragment() {

    /**
     * activityViewModels shares one SearchViewModel with the host activity's other fragments and
     * keeps it across re-creations of this fragment's view; the factory is used only when the
     * model is first created.
     */
    private val searchViewModel: SearchViewModel by activityViewModels { viewModelFactory }

    /**
     * Read once, when the fragment is constructed.
     */
    private val searchAuditEnabled = optimizely.isFeatureEnabled(Flag.SearchAudit)

    /**
     * The collector of the current results stream, kept so that a new query or a return to the
     * cold state can cancel it.
     */
    private var searchJob: Job? = null

    /**
     * The adapter lives as long as the fragment, so each new view attaches it again and adds its
     * own load listener.
     */
    private val resultsAdapter = ResultsAdapter { position, card -> openResult(position, card) }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = FragmentChrysalisSearchBinding.inflate(inflater, container, false)
        binding.searchRecyclerView.layoutManager =
            if (searchIsTablet.value) GridLayoutManager(requireContext(), TABLET_COLUMNS) else LinearLayoutManager(requireContext())
        // withLoadStateFooter ties the footer to the append state, so next pages show the wheel
        // while the first load uses the progress bar.
        binding.searchRecyclerView.adapter = resultsAdapter.withLoadStateFooter(FooterAdapter())
        binding.searchView.queryHint = getString(R.string.news_search_hint)
        binding.searchView.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
            override fun onQueryTextSubmit(query: String): Boolean {
                // Returning true marks the submit as handled, so SearchView does not run its
                // default handling.
                binding.searchView.clearFocus()
                search(binding, query)
                return true
            }

            override fun onQueryTextChange(newText: String): Boolean {
                // Only a blank box brings the topics back; typing alone never searches.
                if (newText.isBlank()) showColdState(binding)
                return false
            }
        })
        // retry reloads only the failed load of the data currently in the adapter.
        binding.searchErrorScreen.setRetryOnClickListener { resultsAdapter.retry() }
        // Only the refresh state drives the full-screen views; appends show in the footer.
        val loadStateListener: (CombinedLoadStates) -> Unit = { states -> showLoadState(binding, states.refresh) }
        resultsAdapter.addLoadStateListener(loadStateListener)
        // The listener is removed with the view, because the adapter outlives the view and would
        // otherwise keep updating an old binding.
        viewLifecycleOwner.lifecycle.addObserver(object : DefaultLifecycleObserver {
            override fun onDestroy(owner: LifecycleOwner) = resultsAdapter.removeLoadStateListener(loadStateListener)
        })
        // Nothing is drawn until coldState holds Fetched. setQuery with submit true goes through
        // onQueryTextSubmit, so a topic without a link runs the same search path as a typed query.
        binding.composeColdStateView.setContent {
            val coldState = searchViewModel.coldState.observeAsState()
            (coldState.value as? ViewContract.Fetched)?.let { fetched ->
                ColdStateTopicList(
                    isDarkTheme = isSystemInDarkTheme(),
                    coldStateTopics = fetched.coldStateResponse,
                    onTopicSearch = { binding.searchView.setQuery(it, true) },
                    onTopicSelection = { navigate(it) }
                )
            }
        }
        // LiveData hands its latest value to each new view lifecycle, so a Fetched value's
        // trackers are sent again whenever the view is created again.
        searchViewModel.coldState.observe(viewLifecycleOwner) { state ->
            (state as? ViewContract.Fetched)?.trackers?.let { trackers ->
                if (trackers.isNotEmpty()) trackingService.track(Event.Content(trackers.map { Event.Payload(it.type, it.payloads) }))
            }
        }
        // Asked on every view creation.
        searchViewModel.fetchColdStateTopics()
        // The screen opens on the topics, with the result list, error screen and progress bar
        // hidden.
        showColdState(binding)
        if (searchAuditEnabled) trackingPresenter.trackUserSearchStep1()
        return binding.root
    }

    private fun search(binding: FragmentChrysalisSearchBinding, query: String) {
        // The query is set first, so later impressions and actions report against it.
        trackingPresenter.query = query
        binding.composeColdStateView.isVisible = false
        binding.searchRecyclerView.isVisible = true
        // The previous collector is cancelled first, so an older query's pages never reach the
        // adapter.
        searchJob?.cancel()
        searchJob = viewLifecycleOwner.lifecycleScope.launch {
            // submitData suspends while its PagingData is shown; collectLatest cancels that call
            // when a newer PagingData arrives.
            searchViewModel.getSearchResultsStream(query).collectLatest(resultsAdapter::submitData)
        }
    }

    private fun showColdState(binding: FragmentChrysalisSearchBinding) {
        // Cancelling stops further pages; the adapter keeps its last items, hidden behind the
        // topics.
        searchJob?.cancel()
        binding.searchRecyclerView.isVisible = false
        binding.searchErrorScreen.isVisible = false
        binding.searchProgressBar.isVisible = false
        binding.composeColdStateView.isVisible = true
    }

    private fun showLoadState(binding: FragmentChrysalisSearchBinding, refresh: LoadState) {
        // Load states can still arrive after a return to the cold state; this guard keeps them
        // from drawing the progress bar or an error over the topics.
        if (binding.composeColdStateView.isVisible) return
        binding.searchProgressBar.isVisible = refresh is LoadState.Loading
        // An empty list counts as no results only once refresh has settled: NotLoading with
        // itemCount 0 shows the no-results message, but Loading with 0 items shows only the
        // progress bar.
        val noResults = refresh is LoadState.NotLoading && resultsAdapter.itemCount == 0
        binding.searchErrorScreen.isVisible = refresh is LoadState.Error || noResults
        // The list and the error screen are never shown together; during Loading both the list and
        // the progress bar are visible.
        binding.searchRecyclerView.isVisible = !binding.searchErrorScreen.isVisible
        when {
            refresh is LoadState.Error -> binding.searchErrorScreen.setErrorMessage(getString(R.string.search_not_working_title))
            noResults -> binding.searchErrorScreen.setErrorMessage(getString(R.string.no_search_results_label))
        }
        // Each settled refresh reports one impression with the current count, including a count of
        // 0.
        if (refresh is LoadState.NotLoading) {
            trackingPresenter.totalResultsShown = resultsAdapter.itemCount
            trackingPresenter.trackUserImpression()
        }
    }

    private fun openResult(position: Int, card: PromoCard) {
        // The tracking fields are set before trackUserAction, so the event carries this result's
        // uri and position.
        trackingPresenter.contentId = card.link.destination.uri
        trackingPresenter.approximateItemPosition = position
        trackingPresenter.trackUserAction()
        navigate(card.link)
    }

    private fun navigate(link: Link) {
        // When the mapper returns null for a link, the tap does nothing.
        directionsMapper.mapRubikLink(link)?.let { findNavController().navigate(it.navDirections) }
    }

    /**
     * A result's headline over its section.
     */
    private class ResultsAdapter(private val onClick: (Int, PromoCard) -> Unit) :
        PagingDataAdapter<CellViewModel, RecyclerView.ViewHolder>(CELL_DIFF) {

        /**
         * Every result uses the platform's two-line item layout, with a single view type.
         */
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
            object : RecyclerView.ViewHolder(LayoutInflater.from(parent.context).inflate(android.R.layout.simple_list_item_2, parent, false)) {}

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            // A cell of another type, or a null placeholder, binds empty text and a click that
            // does nothing.
            val card = (getItem(position) as? SearchResultCellViewModel)?.card
            holder.itemView.findViewById<TextView>(android.R.id.text1).text = card?.text
            holder.itemView.findViewById<TextView>(android.R.id.text2).text = card?.subText
            // The position is read when the row is clicked, so it reflects moves made after
            // binding.
            holder.itemView.setOnClickListener { card?.let { onClick(holder.bindingAdapterPosition, it) } }
        }
    }

    /**
     * The wheel under the results while the next page loads.
     */
    private class FooterAdapter : LoadStateAdapter<RecyclerView.ViewHolder>() {
        override fun onCreateViewHolder(parent: ViewGroup, loadState: LoadState): RecyclerView.ViewHolder =
            object : RecyclerView.ViewHolder(ItemSearchFooterBinding.inflate(LayoutInflater.from(parent.context), parent, false).root) {}

        /**
         * LoadStateAdapter adds this row for Loading and Error by default; in Error the row is
         * there with its wheel hidden.
         */
        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, loadState: LoadState) {
            ItemSearchFooterBinding.bind(holder.itemView).searchProgress.isVisible = loadState is LoadState.Loading
        }
    }

    private companion object {
        const val TABLET_COLUMNS = 2

        /**
         * Cells are compared by equals for both identity and contents, so a cell whose card
         * changes is treated as a removal plus an insertion rather than an update.
         */
        val CELL_DIFF = object : DiffUtil.ItemCallback<CellViewModel>() {
            override fun areItemsTheSame(oldItem: CellViewModel, newItem: CellViewModel) = oldItem == newItem

            override fun areContentsTheSame(oldItem: CellViewModel, newItem: CellViewModel) = oldItem == newItem
        }
    }
}
