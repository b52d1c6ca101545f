/*
 * Shows a refreshable list of topic content cells, driven by a TopicsViewModel shared at activity
 * scope. The view model's state LiveData drives the progress, error and refresh indicators, and it
 * either renders content or opens a web destination for a resolved link. Navigation requests
 * arrive on an Rx stream that is subscribed in onViewCreated and cleared in onDestroyView. Tracker
 * lists are observed from onAttach and passed to the tracking service. The list's scroll state is
 * saved into the view model when the view is destroyed and restored when a new view is created.
 */
package uk.co.quarator.chrysalis.topicsscreen

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.app.ActivityOptionsCompat
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.navigation.ActivityNavigatorExtras
import androidx.navigation.NavOptions
import androidx.navigation.fragment.findNavController
import io.reactivex.disposables.CompositeDisposable
import javax.inject.Inject
import uk.co.quarator.analytics.core.TrackingService
import uk.co.quarator.chrysalis.core.track.OnViewedListener
import uk.co.quarator.chrysalis.core.track.trackPageView
import uk.co.quarator.chrysalis.core.util.AnalyticsLifecycleOwner
import uk.co.quarator.chrysalis.core.util.RotationAwareObserver
import uk.co.quarator.chrysalis.core.viewmodel.ViewModelFactory
import uk.co.quarator.chrysalis.navigation.navigate
import uk.co.quarator.chrysalis.navigation.util.toSharedTransitionPair
import uk.co.quarator.chrysalis.topicsscreen.databinding.TopicsFragmentBinding
import uk.co.quarator.nswapps.ablmodel.dataobjects.schema.Tracker
import uk.co.quarator.rubik.baseui.plugin.ContentCellPlugins
import uk.co.quarator.rubik.plugin.cell.PluginItemEvent

class TopicsFragment @Inject constructor(
        private val viewModelFactory: ViewModelFactory,
        private val plugins: ContentCellPlugins,
        private val trackingService: TrackingService
) : Fragment(), OnViewedListener {

    private var _binding: TopicsFragmentBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView, because _binding is null outside that
     * window and the !! would throw.
     */
    private val binding: TopicsFragmentBinding get() = _binding!!

    /**
     * Scoped to the activity, so fetched state and the saved scroll position outlive this
     * fragment's view and instance.
     */
    private val viewModel: TopicsViewModel by activityViewModels { viewModelFactory }

    private val lifecycleOwner = AnalyticsLifecycleOwner(this)

    private val disposables = CompositeDisposable()

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Uses a separate analytics lifecycle owner rather than the view lifecycle. The it!!
        // throws if a null tracker list is emitted.
        viewModel.trackers.observe(lifecycleOwner,
                RotationAwareObserver(this) { onContentViewed(it!!) })
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs once per fragment instance, not on every view recreation.
        viewModel.fetch()
    }

    override fun onResume() {
        super.onResume()
        viewModel.onResume()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = TopicsFragmentBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Observing with the view lifecycle removes this observer in onDestroyView, so a recreated
        // view does not stack duplicate observers.
        viewModel.state.observe(viewLifecycleOwner, ::handleState)
        val restoredLayoutState = viewModel.layoutManagerSavedState
        // Reads whatever onDestroyView last stored, which restores the scroll position after the
        // view is rebuilt.
        binding.topicsContent.restoreLayoutManagerState(restoredLayoutState)

        // Only an onNext handler is supplied. The subscription is held in disposables so that
        // onDestroyView ends it with the view.
        disposables.add(
            viewModel.navDirectionsWrapper.subscribe({ wrapper ->
                // Use a shared element transition when the wrapper carries a source view
                val extras = wrapper.view?.let { sharedView ->
                    ActivityNavigatorExtras(
                        ActivityOptionsCompat.makeSceneTransitionAnimation(
                            requireActivity(),
                            sharedView.toSharedTransitionPair()
                        )
                    )
                }
                // When the wrapper has no view, extras is null and navigation runs without a
                // shared element transition.
                findNavController().navigate(wrapper.navDirections, extras)
            })
        )

        var topicsContentView = binding.topicsContent
        topicsContentView.run {
            setPlugins(plugins.delegatePlugins)

            setErrorListener { reportError(it) }

            onPluginEvent<PluginItemEvent.ItemClickEvent> { onItemClick(it) }

            onPluginEvent<PluginItemEvent.TrackEvent> { onPluginTrackEvent(it) }
        }

        setupSwipeRefresh()

        binding.topicsErrorView.setRetryOnClickListener {
            refreshContent()
        }
    }

    private fun reportError(throwable: Throwable) {
        viewModel.handleError(throwable)
    }

    private fun onItemClick(itemClickEvent: PluginItemEvent.ItemClickEvent) =
            viewModel.onComponentClick(itemClickEvent)

    private fun onPluginTrackEvent(trackEvent: PluginItemEvent.TrackEvent) =
            viewModel.onTrackEvent(trackEvent)

    private fun handleState(viewContract: ViewContract) {
        // Each indicator is set from the type of the current state. For example, a Fetched state
        // hides progress and the error view and stops the refresh spinner.
        binding.topicsProgress.isVisible = viewContract is ViewContract.Loading
        val isError = viewContract is ViewContract.Error
        binding.topicsErrorView.isVisible = isError
        binding.topicsSwipeRefresh.isRefreshing = viewContract is ViewContract.Refreshing

        // Loading and Refreshing fall through to the empty else branch, because the flags above
        // already handle them.
        when {
            viewContract is ViewContract.Fetched ->
                binding.topicsContent.render(viewContract.contentData)

            isError ->
                binding.topicsErrorView.setErrorMessage(getString(R.string.error_state_message))

            viewContract is ViewContract.ResolvedLink -> {
                val action = TopicsFragmentDirections
                    .actionTopicsFragmentToWeb(viewContract.uri, false)

                // Popping this screen as part of the navigation replaces it with the web
                // destination, so back does not return here.
                val navController = findNavController()
                // If there is no current destination, navOptions is null and nothing is popped.
                val navOptions = navController.currentDestination?.let {
                    NavOptions.Builder().setPopUpTo(it.id, true).build()
                }

                navController.navigate(action, navOptions)
            }

            else -> {
            }
        }
    }

    private fun setupSwipeRefresh() {
        binding.topicsSwipeRefresh.setOnRefreshListener {
            refreshContent()
        }
    }

    /**
     * Shared by swipe-to-refresh and the error view's retry button.
     */
    private fun refreshContent() {
        viewModel.refresh()
    }

    override fun onContentViewed(trackers: List<Tracker>) {
        // Called through the RotationAwareObserver registered in onAttach.
        trackingService.trackPageView(trackers)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Stash the current layout scroll position so it can be restored
        viewModel.layoutManagerSavedState = binding.topicsContent.layoutManagerState
        // Clearing the binding must come after the scroll state is read above, because binding
        // throws once _binding is null.
        _binding = null
        // clear rather than dispose, so the same container can accept a new subscription when the
        // view is recreated.
        disposables.clear()
    }
}
