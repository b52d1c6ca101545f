/*
 * Shows the Videos tab in the content list screen's layout. The view model supplies the content,
 * and the fragment reports viewed content as page views.
 */
package uk.co.quarator.chrysalis.videosscreen

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import javax.inject.Inject
import uk.co.quarator.analytics.core.TrackingService
import uk.co.quarator.chrysalis.contentlist.ContentListFragment
import uk.co.quarator.chrysalis.core.track.trackPageView
import uk.co.quarator.chrysalis.core.AppFlavour
import uk.co.quarator.chrysalis.core.viewmodel.ViewModelFactory
import uk.co.quarator.chrysalis.topicsscreen.databinding.TopicsFragmentBinding
import uk.co.quarator.nswapps.ablmodel.dataobjects.schema.Tracker
import uk.co.quarator.rubik.baseui.plugin.ContentCellPlugins
import uk.co.quarator.rubik.mediaplayer.SMPViewModel

/**
 * The Videos tab, in the layout of the tabs' content lists.
 */
class VideosFragment @Inject constructor(
    viewModelFactory: ViewModelFactory,
    plugins: ContentCellPlugins,
    private val trackingService: TrackingService,
    smpViewModel: SMPViewModel,
    appFlavour: AppFlavour
) : ContentListFragment(plugins) {

    /**
     * activityViewModels keeps the view model in the activity, so it outlives a recreated fragment
     * view.
     */
    override val viewModel: VideosViewModel by activityViewModels { viewModelFactory }

    override fun inflateViews(inflater: LayoutInflater, container: ViewGroup?) =
        TopicsFragmentBinding.inflate(inflater, container, false).run {
            // Reuses the topics layout and passes its root, content list, error view, spinner and
            // swipe refresh to Views.
            Views(root, topicsContent, topicsErrorView, topicsProgress, topicsSwipeRefresh)
        }

    /**
     * The trackers of the viewed content are sent as one page view.
     */
    override fun onContentViewed(trackers: List<Tracker>) = trackingService.trackPageView(trackers)
}
