/*
 * Shows the Popular tab as a content list. The shared ContentListFragment does the list work with
 * the injected cell plugins, while this class picks its view model, inflates its own layout and
 * reports page views.
 */
package uk.co.quarator.chrysalis.popularsscreen

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import javax.inject.Inject
import uk.co.quarator.analytics.core.TrackingService
import uk.co.quarator.chrysalis.contentlist.ContentListFragment
import uk.co.quarator.chrysalis.core.track.trackPageView
import uk.co.quarator.chrysalis.core.viewmodel.ViewModelFactory
import uk.co.quarator.chrysalis.popularsscreen.databinding.PopularFragmentBinding
import uk.co.quarator.nswapps.ablmodel.dataobjects.schema.Tracker
import uk.co.quarator.rubik.baseui.plugin.ContentCellPlugins

/**
 * The Popular tab.
 */
class PopularFragment @Inject constructor(
    viewModelFactory: ViewModelFactory,
    plugins: ContentCellPlugins,
    private val trackingService: TrackingService
) : ContentListFragment(plugins) {

    /**
     * Scoped to the host activity, so this fragment shares one PopularViewModel with others in
     * that activity and keeps it across view recreation. viewModelFactory is used only when no
     * such view model exists yet.
     */
    override val viewModel: PopularViewModel by activityViewModels { viewModelFactory }

    override fun inflateViews(inflater: LayoutInflater, container: ViewGroup?) =
        PopularFragmentBinding.inflate(inflater, container, false).run {
            // The five views are passed by position, so their order must follow the Views
            // constructor.
            Views(root, popularContent, popularErrorView, popularProgress, popularSwipeRefresh)
        }

    override fun onContentViewed(trackers: List<Tracker>) = trackingService.trackPageView(trackers)
}
