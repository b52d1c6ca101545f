/*
 * Shows an index page through ContentListFragment, with its own layout and a toolbar. onCreate
 * gives the view model the "content_id" argument before the base class's onCreate runs, then asks
 * for the follow state. The toolbar title and follow item follow the view model's LiveData while
 * the view lives. Content views are reported to ChartBeat, and each pause ends the current view
 * there.
 */
package uk.co.quarator.chrysalis.index.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import javax.inject.Inject
import uk.co.quarator.chrysalis.contentlist.ContentListFragment
import uk.co.quarator.chrysalis.core.AppFlavour
import uk.co.quarator.chrysalis.core.chartbeat.ChartBeat
import uk.co.quarator.chrysalis.core.sharedpreferences.PreferencesRepository
import uk.co.quarator.chrysalis.core.viewmodel.ViewModelFactory
import uk.co.quarator.chrysalis.index.R
import uk.co.quarator.chrysalis.index.databinding.FragmentStandardIndexBinding
import uk.co.quarator.nswapps.ablmodel.dataobjects.schema.Tracker
import uk.co.quarator.rubik.baseui.plugin.ContentCellPlugins

/**
 * An index or topic page (its address in "content_id"), under a toolbar with its name, the way
 * back and, where follows are on, a button to follow or unfollow the topic. Its readers are counted
 * by ChartBeat.
 */
class IndexFragment @Inject constructor(
    plugins: ContentCellPlugins,
    viewModelFactory: ViewModelFactory,
    private val chartBeat: ChartBeat,
    preferencesRepository: PreferencesRepository,
    appFlavour: AppFlavour
) : ContentListFragment(plugins) {

    override val viewModel: IndexViewModel by viewModels { viewModelFactory }
    private var binding: FragmentStandardIndexBinding? = null
    private var followItem: MenuItem? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        // A missing argument, or no arguments bundle at all, leaves the id empty.
        viewModel.contentId = arguments?.getString("content_id").orEmpty()
        super.onCreate(savedInstanceState)
        viewModel.loadFollowState()
    }

    override fun inflateViews(inflater: LayoutInflater, container: ViewGroup?) =
        FragmentStandardIndexBinding.inflate(inflater, container, false).also { binding = it }.run {
            Views(root, indexContent, indexErrorView, indexProgress, null)
        }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val toolbar = binding?.indexToolbar ?: return
        toolbar.setNavigationIcon(R.drawable.ic_index_back)
        toolbar.setNavigationContentDescription(R.string.back)
        toolbar.setNavigationOnClickListener {
            // navigateUp returns false at the start of the graph, so the back arrow then closes
            // the activity, as when IndexActivity opens the index page as its start.
            if (!findNavController().navigateUp()) requireActivity().finish()
        }
        viewModel.title.observe(viewLifecycleOwner) { toolbar.title = it }
        viewModel.isFollowed.observe(viewLifecycleOwner) { followed ->
            val item = followItem ?: toolbar.menu.add(R.string.index_follow).also {
                it.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS)
                followItem = it
            }
            item.setTitle(if (followed) R.string.index_following else R.string.index_follow)
            // The listener is replaced on each value, so it always toggles from the latest state.
            // The title changes only when the view model reports a new state.
            item.setOnMenuItemClickListener { viewModel.setFollowed(!followed); true }
        }
    }

    override fun onContentViewed(trackers: List<Tracker>) = chartBeat.trackView(requireContext(), trackers)

    override fun onPause() {
        super.onPause()
        // Pairs with onContentViewed, so ChartBeat counts the view as ended whenever the fragment
        // pauses.
        chartBeat.leaveCurrentView()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
        followItem = null
    }
}
