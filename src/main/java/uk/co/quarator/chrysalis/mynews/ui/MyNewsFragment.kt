/*
 * Shows the My News feed from a view model shared with the activity. Trackers are observed from
 * attach and handed back to the view model as viewed content. Clicks become navigation while a
 * view exists. State switches between progress, error and rendered content. With the own-tab flag
 * on, a tab change is written into the view model's tab model before a new fetch.
 */
package uk.co.quarator.chrysalis.mynews.ui

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.navigation.fragment.findNavController
import com.google.android.material.tabs.TabLayout
import io.reactivex.disposables.CompositeDisposable
import android.widget.ProgressBar
import uk.co.quarator.chrysalis.core.DefaultErrorLayout
import uk.co.quarator.rubik.baseui.ContentView
import javax.inject.Inject
import uk.co.quarator.android.optimizely.Flag
import uk.co.quarator.android.optimizely.OptimizelyService
import uk.co.quarator.chrysalis.core.fragment.TopScrollable
import uk.co.quarator.chrysalis.core.track.OnViewedListener
import uk.co.quarator.chrysalis.core.util.AnalyticsLifecycleOwner
import uk.co.quarator.chrysalis.core.util.RotationAwareObserver
import uk.co.quarator.chrysalis.core.viewmodel.ViewModelFactory
import uk.co.quarator.chrysalis.mynews.R
import uk.co.quarator.chrysalis.mynews.model.ViewContract
import uk.co.quarator.chrysalis.mynews.mytopicscarousel.MyTopicsCarousel
import uk.co.quarator.chrysalis.mynews.mytopicscarousel.MyTopicsCarouselCellPlugin
import uk.co.quarator.nswapps.ablmodel.dataobjects.schema.Tracker
import uk.co.quarator.rubik.baseui.plugin.ContentCellPlugins
import uk.co.quarator.rubik.plugin.cell.PluginItemEvent

/**
 * My News: the followed topics' content with the topics carousel on top, in the tabs (latest,
 * topics) of the own-tab experiment where it is on; errors with a retry, links followed through
 * the graph, page views tracked.
 */
class MyNewsFragment @Inject constructor(
    private val viewModelFactory: ViewModelFactory,
    private val plugins: ContentCellPlugins,
    private val optimizely: OptimizelyService
) : Fragment(), OnViewedListener, TopScrollable {

    /**
     * Scoped to the activity, so the same view model and its state outlive this fragment's views.
     */
    private val viewModel: MyNewsViewModel by activityViewModels { viewModelFactory }
    private val lifecycleOwner = AnalyticsLifecycleOwner(this)
    private val disposables = CompositeDisposable()
    /**
     * Set in onCreateView and cleared in onDestroyView. Every path that touches a view returns
     * early while this is null.
     */
    private var views: Views? = null

    private class Views(root: View) {
        val tabs: TabLayout = root.findViewById(R.id.my_news_tabs)
        val content: ContentView = root.findViewById(R.id.my_news_content)
        val progress: ProgressBar = root.findViewById(R.id.my_news_progress)
        val error: DefaultErrorLayout = root.findViewById(R.id.my_news_error_view)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Observed from attach against the analytics owner rather than the view's lifecycle. Each
        // tracker list reaches onContentViewed, which passes it back to the view model.
        viewModel.trackers.observe(lifecycleOwner, RotationAwareObserver(this) { onContentViewed(it) })
    }

    override fun onResume() {
        super.onResume()
        viewModel.onResume()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_my_news_feed, container, false).also { views = Views(it) }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val views = views ?: return
        views.content.run {
            // The base cell plugins plus the carousel, so a MyTopicsCarousel item renders through
            // its own plugin.
            setPlugins(plugins.delegatePlugins + (MyTopicsCarousel::class.java to MyTopicsCarouselCellPlugin()))
            setErrorListener { viewModel.handleError(it) }
            onPluginEvent<PluginItemEvent.ItemClickEvent> { viewModel.onComponentClick(it) }
            onPluginEvent<PluginItemEvent.TrackEvent> { viewModel.onTrackEvent(it) }
        }
        views.error.setRetryOnClickListener { viewModel.fetch() }
        // A new subscription is made for each view creation, and onDestroyView clears it, so
        // navigation happens only while a view exists.
        disposables.add(viewModel.clicks.subscribe { findNavController().navigate(it) })
        // The tabs are shown and listened to only when the flag is on; otherwise their visibility
        // is whatever the layout sets.
        if (optimizely.isFeatureEnabled(Flag.MyTopicsOwnTab)) {
            views.tabs.isVisible = true
            views.tabs.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
                override fun onTabSelected(tab: TabLayout.Tab) {
                    // Nothing happens without a tab model, or when the model already holds this
                    // position, as it can after handleState selects the tab from fetched state.
                    // Otherwise the position is stored before the tap event is sent and a fetch
                    // starts. Example: with the model at 0, a tap on tab 1 sets the model to 1,
                    // sends the event for 1, then fetches.
                    val model = viewModel.myTopicsOwnTabModel ?: return
                    if (model.tabSelected == tab.position) return
                    viewModel.myTopicsOwnTabModel = model.copy(tabSelected = tab.position)
                    viewModel.sendLatestInOwnTabTapEvent(tab.position)
                    viewModel.fetch()
                }

                override fun onTabUnselected(tab: TabLayout.Tab) = Unit

                // Tapping the current tab again scrolls the feed to the top.
                override fun onTabReselected(tab: TabLayout.Tab) = smoothScrollToTop()
            })
        }
        // Tied to the view's lifecycle, so updates stop when the view is destroyed and start again
        // with a new one.
        viewModel.state.observe(viewLifecycleOwner, ::handleState)
    }

    private fun handleState(state: ViewContract) {
        val views = views ?: return
        // Every state sets the progress and error visibility; only Fetched and Error go on to
        // change the content or the message.
        views.progress.isVisible = state is ViewContract.Loading
        views.error.isVisible = state is ViewContract.Error
        when (state) {
            is ViewContract.Fetched -> {
                // A null selection leaves the tabs as they are, and an index with no tab is
                // skipped because getTabAt returns null.
                state.myTopicsOwnTabModel.tabSelected?.let { views.tabs.getTabAt(it)?.select() }
                views.content.render(state.contentData)
            }
            is ViewContract.Error -> views.error.setErrorMessage(
                getString(if (state is ViewContract.Error.NetworkError) R.string.error_network else R.string.error_other)
            )
            else -> Unit
        }
    }

    override fun onContentViewed(trackers: List<Tracker>) = viewModel.onContentViewed(trackers)

    override fun smoothScrollToTop() {
        views?.content?.smoothScrollToPosition(0)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        views?.content?.tearDown()
        views = null
        // clear, unlike dispose, keeps the composite usable, so the next onViewCreated can add its
        // subscription.
        disposables.clear()
    }
}
