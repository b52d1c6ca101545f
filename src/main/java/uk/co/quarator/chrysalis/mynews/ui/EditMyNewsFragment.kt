/*
 * Lets the user edit the topics they follow. A view pager builds one fragment per tab title, and
 * the tab labels come from the same list. Each search query goes to the view model, whose results
 * take the place of the tabs while a search is active. The view model's state drives the progress,
 * error and content views, and a retry reloads.
 */
package uk.co.quarator.chrysalis.mynews.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.SearchView
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.google.android.material.tabs.TabLayoutMediator
import javax.inject.Inject
import uk.co.quarator.analytics.core.TrackingService
import uk.co.quarator.android.editmytopics.EditMyTopicsViewModel
import uk.co.quarator.android.editmytopics.EditMyTopicsViewModel.State
import uk.co.quarator.android.editmytopics.TopicsAdapter
import uk.co.quarator.android.editmytopics.databinding.FragmentEditMyTopicsBinding
import uk.co.quarator.chrysalis.core.viewmodel.ViewModelFactory
import uk.co.quarator.chrysalis.mynews.R

/**
 * Edit My Topics: tabs of the followed topics and of the topics to add, a search of the topics
 * whose results are followed or unfollowed in place; the edits are saved on leaving the screen.
 */
class EditMyNewsFragment @Inject constructor(
    private val viewModelFactory: ViewModelFactory,
    private val trackingService: TrackingService
) : Fragment() {

    private val viewModel: EditMyTopicsViewModel by viewModels { viewModelFactory }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Loads only on a fresh creation. A fragment restored from saved state starts no load
        // here, so the error view's retry is then the only way to call load.
        if (savedInstanceState == null) viewModel.load()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = FragmentEditMyTopicsBinding.inflate(inflater, container, false)
        val tabs = binding.editMyTopicsTabLayoutContainer
        tabs.editMyTopicsViewPager.adapter = object : FragmentStateAdapter(this) {
            // The page count and the mediator's labels both read tabTitles, so the pager provider
            // must supply a fragment for every title index.
            override fun getItemCount() = viewModel.tabTitles.size
            override fun createFragment(position: Int) = viewModel.pagerFragmentProvider.createFragment(position)
        }
        TabLayoutMediator(tabs.editMyTopicsTabLayout, tabs.editMyTopicsViewPager) { tab, position ->
            tab.text = viewModel.tabTitles[position]
        }.attach()

        // A tap flips the topic's follow state: a followed result is unfollowed, and any other
        // result is followed.
        val searchAdapter = TopicsAdapter { if (it.isFollowed) viewModel.unfollow(it.topic) else viewModel.follow(it.topic) }
        binding.editMyTopicsSearchRecyclerView.layoutManager = LinearLayoutManager(requireContext())
        binding.editMyTopicsSearchRecyclerView.adapter = searchAdapter
        binding.editMyTopicsSearchView.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
            // Returning false leaves a submit to the SearchView's default handling; results
            // already update on each keystroke.
            override fun onQueryTextSubmit(query: String) = false

            // Every edit starts a search, including clearing the field to an empty string;
            // returning true marks the change as handled.
            override fun onQueryTextChange(newText: String): Boolean {
                viewModel.search(newText)
                return true
            }
        })
        // Null results mean no search is active: the tabs show, and the list and no-results text
        // are hidden. An empty list hides the tabs and shows the no-results text. A non-empty list
        // hides the tabs and shows the list. The adapter gets an empty list for null.
        viewModel.searchResults.observe(viewLifecycleOwner) { results ->
            tabs.root.isVisible = results == null
            binding.editMyTopicsSearchRecyclerView.isVisible = !results.isNullOrEmpty()
            binding.editMyTopicsNoSearchResults.isVisible = results?.isEmpty() == true
            searchAdapter.submit(results.orEmpty())
        }
        binding.editMyTopicsErrorView.setRetryOnClickListener { viewModel.load() }
        viewModel.state.observe(viewLifecycleOwner) { state ->
            binding.editMyTopicsProgress.isVisible = state is State.Loading
            binding.editMyTopicsErrorView.isVisible = state is State.Error
            binding.editMyTopicsContainer.getChildAt(0).isVisible = state is State.Loaded
            if (state is State.Error) {
                binding.editMyTopicsErrorView.show(
                    getString(if (state.isNetworkError) R.string.error_network else R.string.error_other), null, state.isNetworkError
                )
            }
        }
        return binding.root
    }

    override fun onPause() {
        super.onPause()
        // Saving runs on every pause, not only on leaving, so edits are also saved when the app
        // goes to the background.
        viewModel.save()
    }
}
