/*
 * Hosts a ViewPager2 of ArticleNativeOrWebFragment pages, one for each id in its arguments, all
 * under one pager id from ArticlePagerViewModel. The view model's state is restored in onCreate
 * and saved with the fragment's state, and the ids are registered with it before the adapter is
 * set. Page changes after the first shown page send a swipe event, and the toolbar's share item
 * asks the view model for the current page's shareable item.
 */
package uk.co.quarator.chrysalis.article.ui.pager

import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import javax.inject.Inject
import javax.inject.Named
import uk.co.quarator.chrysalis.article.R
import uk.co.quarator.chrysalis.article.databinding.FragmentChrysalisArticleBinding
import uk.co.quarator.chrysalis.article.ui.nativeorweb.ArticleNativeOrWebFragment
import uk.co.quarator.chrysalis.core.service.ShareableItem
import uk.co.quarator.chrysalis.core.viewmodel.ViewModelFactory

/**
 * The articles of the "content_ids" argument, one a page swiped sideways from "focused_index",
 * under a toolbar that goes back and shares the article in view when it can be shared. A swipe is
 * tracked with the swipe event category and action the link gave.
 */
class ArticlePagerFragment @Inject constructor(
    @Named("Article") private val viewModelFactory: ViewModelFactory,
) : Fragment(R.layout.fragment_chrysalis_article) {

    private val viewModel by viewModels<ArticlePagerViewModel> { viewModelFactory }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModel.onRestoreState(savedInstanceState)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        viewModel.onSaveState(outState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val arguments = requireArguments()
        // A missing array gives an empty pager with no pages.
        val contentIds: Array<String> = arguments.getStringArray(ARG_CONTENT_IDS) ?: emptyArray()
        viewModel.registerAllPages(contentIds)

        val binding = FragmentChrysalisArticleBinding.bind(view)
        val pager = binding.chrysalisArticleViewpager
        pager.adapter = object : FragmentStateAdapter(this) {
            override fun getItemCount() = contentIds.size

            // Each page gets its content id and the view model's pager id, under keys that
            // ArticleNativeOrWebFragment reads.
            override fun createFragment(position: Int) = childFragmentManager.fragmentFactory
                .instantiate(requireContext().classLoader, ArticleNativeOrWebFragment::class.java.name)
                .also { it.arguments = bundleOf(ARG_CONTENT_ID to contentIds[position], ARG_PAGER_ID to viewModel.getPagerId()) }
        }
        // Runs only on first creation, because a restored pager keeps its own position. A missing
        // focused_index reads as 0, which is the first page.
        if (savedInstanceState == null) pager.setCurrentItem(arguments.getInt(ARG_FOCUSED_INDEX), false)
        pager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            // Starts at the page already shown, so that page's own selection isn't tracked. For
            // example, focused index 3 leaves onPageSelected(3) silent, and a swipe to 4 sends one
            // event.
            private var shownPosition = pager.currentItem

            override fun onPageSelected(position: Int) {
                if (position != shownPosition) {
                    shownPosition = position
                    // Missing category or action arguments are sent as empty strings.
                    viewModel.sendUserSwipeEvent(
                        arguments.getString(ARG_SWIPE_EVENT_CATEGORY).orEmpty(),
                        arguments.getString(ARG_SWIPE_EVENT_ACTION).orEmpty(),
                    )
                }
            }
        })

        binding.chrysalisArticleToolbar.apply {
            setNavigationIcon(androidx.appcompat.R.drawable.abc_ic_ab_back_material)
            setNavigationOnClickListener { requireActivity().onBackPressedDispatcher.onBackPressed() }
            menu.add(R.string.share).setOnMenuItemClickListener {
                share(viewModel.getShareableItemForPosition(pager.currentItem))
                // Returning true marks the click as handled.
                true
            }
        }
    }

    private fun share(item: ShareableItem) {
        // Items that can't be shared do nothing.
        if (item is ShareableItem.CanShare) {
            findNavController().navigate(ArticlePagerFragmentDirections.actionArticleFragmentToShare(item.url, item.name))
        }
    }

    private companion object {
        const val ARG_CONTENT_IDS = "content_ids"
        const val ARG_FOCUSED_INDEX = "focused_index"
        const val ARG_SWIPE_EVENT_CATEGORY = "swipe_event_category"
        const val ARG_SWIPE_EVENT_ACTION = "swipe_event_action"
        /**
         * These two keys must match ArticleNativeOrWebFragment's, which reads them from each
         * page's arguments.
         */
        const val ARG_CONTENT_ID = "arg_content_id"
        const val ARG_PAGER_ID = "args_pager_id"
    }
}
