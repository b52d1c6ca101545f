/*
 * Drives one content screen through the fragment lifecycle. onAttach starts observing the view
 * model's page trackers and onCreate starts the first fetch, both before any view exists.
 * onCreateView keeps the inflated Views, and onViewCreated binds the view model's state, its link
 * directions and the user's actions to them. Each later state reaches handleState, which sets the
 * indicators and then renders, shows an error message or opens a resolved link. onDestroyView
 * hands the list's scroll position to the view model, so a recreated view starts where the old one
 * was, then drops the views and the navigation subscription.
 */
package uk.co.quarator.chrysalis.contentlist

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import androidx.core.app.ActivityOptionsCompat
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.navigation.ActivityNavigatorExtras
import androidx.navigation.fragment.findNavController
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import io.reactivex.disposables.CompositeDisposable
import uk.co.quarator.chrysalis.core.DefaultErrorLayout
import uk.co.quarator.chrysalis.core.fragment.TopScrollable
import uk.co.quarator.chrysalis.core.track.OnViewedListener
import uk.co.quarator.chrysalis.core.util.AnalyticsLifecycleOwner
import uk.co.quarator.chrysalis.core.util.RotationAwareObserver
import uk.co.quarator.chrysalis.navigation.navigate
import uk.co.quarator.chrysalis.navigation.util.toSharedTransitionPair
import uk.co.quarator.chrysalis.topicsscreen.ViewContract
import uk.co.quarator.rubik.baseui.ContentView
import uk.co.quarator.rubik.baseui.plugin.ContentCellPlugins
import uk.co.quarator.rubik.plugin.cell.PluginItemEvent

/**
 * A screen that shows its view model's Rubik content with the screen's cell plugins: progress,
 * errors with a retry, pull to refresh, links followed through the graph, page views tracked, and
 * a scroll back to the top when its tab is selected again. Each screen reports its page views
 * ([onContentViewed]) where it does.
 */
abstract class ContentListFragment(private val plugins: ContentCellPlugins) : Fragment(), OnViewedListener, TopScrollable {

    /**
     * The views of a screen's layout that show its states.
     */
    class Views(
        val root: View,
        val content: ContentView,
        val error: DefaultErrorLayout,
        val progress: ProgressBar,
        val swipeRefresh: SwipeRefreshLayout?
    )

    /**
     * Read as early as onAttach, so a subclass must be able to supply it before any view exists.
     */
    protected abstract val viewModel: ContentListViewModel

    /**
     * Called once per onCreateView; the result is kept in views until onDestroyView.
     */
    protected abstract fun inflateViews(inflater: LayoutInflater, container: ViewGroup?): Views

    /**
     * Non-null only between onCreateView and onDestroyView; each method that needs it returns
     * early or does nothing when it is null.
     */
    protected var views: Views? = null
    private val lifecycleOwner = AnalyticsLifecycleOwner(this)
    /**
     * Holds the subscription to link directions, which belongs to one view.
     */
    private val disposables = CompositeDisposable()

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The observer calls onContentViewed with each tracker list the view model publishes.
        viewModel.trackers.observe(lifecycleOwner, RotationAwareObserver(this) { onContentViewed(it) })
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs once per fragment instance, so a view rebuilt from the back stack shows the state
        // the view model already holds instead of fetching again.
        viewModel.fetch()
    }

    override fun onResume() {
        super.onResume()
        viewModel.onResume()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflateViews(inflater, container).also { views = it }.root

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val views = views ?: return
        // Tied to the view's lifecycle, so the observer goes away with the view, and LiveData
        // hands the latest state to a new view straight away.
        viewModel.state.observe(viewLifecycleOwner, ::handleState)
        // Null on the first view, so the list starts at the top; afterwards it is what
        // onDestroyView saved.
        views.content.restoreLayoutManagerState(viewModel.layoutManagerSavedState)
        disposables.add(
            viewModel.navDirectionsWrapper.subscribe { wrapper ->
                val extras = wrapper.view?.let {
                    // Only a click that carried a view gets a shared-element transition; extras
                    // stay null otherwise.
                    ActivityNavigatorExtras(
                        ActivityOptionsCompat.makeSceneTransitionAnimation(requireActivity(), it.toSharedTransitionPair())
                    )
                }
                findNavController().navigate(wrapper.navDirections, extras)
            }
        )
        views.content.run {
            // The plugins must be in place before the first render, which the state observer can
            // trigger as soon as the view starts.
            setPlugins(plugins.delegatePlugins)
            setErrorListener { viewModel.handleError(it) }
            onPluginEvent<PluginItemEvent.ItemClickEvent> { viewModel.onComponentClick(it) }
            onPluginEvent<PluginItemEvent.TrackEvent> { viewModel.onTrackEvent(it) }
        }
        views.swipeRefresh?.setOnRefreshListener { viewModel.refresh() }
        // Retry goes through fetch, so it shows the full Loading state rather than the refresh
        // spinner.
        views.error.setRetryOnClickListener { viewModel.fetch() }
    }

    protected open fun handleState(state: ViewContract) {
        val views = views ?: return
        // Each indicator is set from the state every time, so leaving a state hides its indicator;
        // the content view's visibility is never changed here.
        views.progress.isVisible = state is ViewContract.Loading
        views.error.isVisible = state is ViewContract.Error
        views.swipeRefresh?.isRefreshing = state is ViewContract.Refreshing
        // Loading and Refreshing fall to the else branch, having only changed the indicators
        // above.
        when (state) {
            is ViewContract.Fetched -> views.content.render(state.contentData)
            is ViewContract.Error -> views.error.setErrorMessage(
                getString(if (state is ViewContract.Error.NetworkError) R.string.error_network else R.string.error_other)
            )
            is ViewContract.ResolvedLink -> openResolvedLink(state.uri)
            else -> Unit
        }
    }

    /**
     * A page the resolver sent elsewhere: opened in the browser.
     */
    protected open fun openResolvedLink(uri: String) {
        // The web destination reads its address from the "url" argument.
        findNavController().navigate(R.id.web, Bundle().apply { putString("url", uri) })
    }

    override fun smoothScrollToTop() {
        views?.content?.smoothScrollToPosition(0)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Saved before tearDown and before views is cleared, since either would lose the position.
        viewModel.layoutManagerSavedState = views?.content?.layoutManagerState
        views?.content?.tearDown()
        views = null
        // clear rather than dispose keeps the container usable, so the next onViewCreated can add
        // a fresh subscription.
        disposables.clear()
    }
}
