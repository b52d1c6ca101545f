package uk.co.quarator.android.editmytopics

import androidx.fragment.app.Fragment

/**
 * The tabs of Edit My Topics: the followed topics, then the topics to add.
 */
class EditMyTopicsPagerFragmentProvider {

    val tabTitles = listOf(R.string.edit_my_topics_following_tab, R.string.edit_my_topics_suggestions_tab)

    fun createFragment(position: Int): Fragment = if (position == 0) FollowingFragment() else SuggestionsFragment()
}
