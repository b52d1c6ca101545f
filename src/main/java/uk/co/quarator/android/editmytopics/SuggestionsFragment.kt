package uk.co.quarator.android.editmytopics

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import uk.co.quarator.android.editmytopics.CombineDataSourceService.FollowableTopic
import uk.co.quarator.android.editmytopics.databinding.FragmentSuggestionsBinding

/**
 * The topics the user doesn't follow, each added with its button. The view model is the one of
 * the Edit My Topics screen holding the tab.
 */
class SuggestionsFragment : Fragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val viewModel = ViewModelProvider(requireParentFragment())[EditMyTopicsViewModel::class.java]
        val binding = FragmentSuggestionsBinding.inflate(inflater, container, false)
        val adapter = TopicsAdapter { viewModel.follow(it.topic) }
        binding.suggestionsRecyclerView.layoutManager = LinearLayoutManager(requireContext())
        binding.suggestionsRecyclerView.adapter = adapter
        viewModel.suggestions.observe(viewLifecycleOwner) { topics -> adapter.submit(topics.map { FollowableTopic(it, false) }) }
        return binding.root
    }
}
