/*
 * Shows the Listen tab's content list by plugging a view model, a layout and page-view tracking
 * into ContentListFragment. Dagger builds it through its constructor, and the view model comes
 * lazily from the activity's store. The layout supplies the views the base class drives, and
 * content the user views is reported to the tracking service.
 */
package uk.co.quarator.chrysalis.listenscreen

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import javax.inject.Inject
import uk.co.quarator.analytics.core.TrackingService
import uk.co.quarator.chrysalis.contentlist.ContentListFragment
import uk.co.quarator.chrysalis.core.track.trackPageView
import uk.co.quarator.chrysalis.core.viewmodel.ViewModelFactory
import uk.co.quarator.chrysalis.topicsscreen.databinding.TopicsFragmentBinding
import uk.co.quarator.nswapps.ablmodel.dataobjects.schema.Tracker
import uk.co.quarator.rubik.baseui.plugin.ContentCellPlugins

/**
 * The Listen tab, in the layout of the tabs' content lists.
 */
class ListenFragment @Inject constructor(
    viewModelFactory: ViewModelFactory,
    plugins: ContentCellPlugins,
    private val trackingService: TrackingService
) : ContentListFragment(plugins) {

    /**
     * activityViewModels keeps the view model in the host activity's store, so any fragment of
     * that activity asking for ListenViewModel shares one instance. It must not be read before the
     * fragment is attached.
     */
    override val viewModel: ListenViewModel by activityViewModels { viewModelFactory }

    /**
     * Reuses the topics layout. attachToParent is false because the fragment machinery adds the
     * returned root to the container itself.
     */
    override fun inflateViews(inflater: LayoutInflater, container: ViewGroup?) =
        TopicsFragmentBinding.inflate(inflater, container, false).run {
            // Views takes these by position, so the order must follow its constructor: root,
            // content list, error view, progress indicator, swipe-refresh layout.
            Views(root, topicsContent, topicsErrorView, topicsProgress, topicsSwipeRefresh)
        }

    /**
     * Forwards the trackers of the viewed content unchanged to the trackPageView extension.
     */
    override fun onContentViewed(trackers: List<Tracker>) = trackingService.trackPageView(trackers)
}
