/*
 * Loads all topics and then the followed ones, and hands the followed list to the
 * FollowsStateManager, which holds every edit from then on. After each follow or unfollow, the
 * three lists the tabs observe are rebuilt from it. Suggestions are all topics without the
 * followed ones. Search results, while a search shows, are recombined so their follow flags stay
 * current. load must run first, since reset is what fills the manager.
 */
package uk.co.quarator.android.editmytopics

import android.content.res.Resources
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import java.io.IOException
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import uk.co.quarator.android.editmytopics.CombineDataSourceService.FollowableTopic
import uk.co.quarator.android.editmytopics.follows.EditMyTopicsFollowProvider
import uk.co.quarator.android.editmytopics.follows.FollowsStateManager
import uk.co.quarator.android.editmytopics.follows.TopicData
import uk.co.quarator.android.editmytopics.search.SearchProvider
import uk.co.quarator.android.editmytopics.uas.UASService

/**
 * Edit My Topics: the followed topics in the user's order, to reorder and remove, the other topics
 * to add, and a search of the topics; the edits are saved with the follows service on [save].
 */
class EditMyTopicsViewModel(
    private val followProvider: EditMyTopicsFollowProvider,
    private val uasService: UASService,
    private val followsStateManager: FollowsStateManager,
    private val searchProvider: SearchProvider,
    private val combineDataSourceService: CombineDataSourceService,
    val pagerFragmentProvider: EditMyTopicsPagerFragmentProvider,
    private val resources: Resources
) : ViewModel() {

    /**
     * Error carries whether the failure was an IOException, which is what the network service
     * gives for client errors, so the screen can show the no-network version.
     */
    sealed class State {
        object Loading : State()

        object Loaded : State()

        data class Error(val isNetworkError: Boolean) : State()
    }

    private val mutableState = MutableLiveData<State>()
    val state: LiveData<State> = mutableState

    private val mutableFollowing = MutableLiveData<List<TopicData>>()
    val following: LiveData<List<TopicData>> = mutableFollowing

    private val mutableSuggestions = MutableLiveData<List<TopicData>>()
    val suggestions: LiveData<List<TopicData>> = mutableSuggestions

    /**
     * Null while nothing is searched for.
     */
    private val mutableSearchResults = MutableLiveData<List<FollowableTopic>?>()
    val searchResults: LiveData<List<FollowableTopic>?> = mutableSearchResults

    val tabTitles: List<String>
        get() = pagerFragmentProvider.tabTitles.map { resources.getString(it) }

    private var topics: List<TopicData> = emptyList()
    private var search: Job? = null

    fun load() {
        mutableState.value = State.Loading
        viewModelScope.launch {
            // mapCatching runs the followed-topics request only once all topics have arrived, and
            // turns its failure, thrown by getOrThrow, into the same failed Result. Either failure
            // ends in Error.
            followProvider.getTopics().mapCatching { all -> all to followProvider.getFollowedTopics().getOrThrow() }
                .onSuccess { (all, followed) ->
                    topics = all
                    // Replaces the manager's lists with the server's followed topics, dropping any
                    // unsaved edits and the changed flag.
                    followsStateManager.reset(followed)
                    update()
                    mutableState.value = State.Loaded
                }
                .onFailure { mutableState.value = State.Error(it is IOException) }
        }
    }

    fun follow(topic: TopicData) {
        followsStateManager.follow(topic)
        update()
    }

    fun unfollow(topic: TopicData) {
        followsStateManager.unfollow(topic)
        update()
    }

    /**
     * Calls no update, since order changes neither suggestions nor follow flags. The list
     * published here equals the adapter's already-moved list, so FollowingAdapter.submit skips it.
     */
    fun move(from: Int, to: Int) {
        followsStateManager.move(from, to)
        mutableFollowing.value = followsStateManager.followedTopics
    }

    /**
     * A new search replaces the one under way; a blank one ends the search.
     */
    fun search(query: String) {
        // Cancelling the earlier job stops an older, slower search from overwriting newer results.
        search?.cancel()
        if (query.isBlank()) {
            mutableSearchResults.value = null
            return
        }
        search = viewModelScope.launch {
            // Follow flags come from the followed topics when the result arrives. A failed search
            // shows an empty list rather than an error.
            searchProvider.search(query).onSuccess {
                mutableSearchResults.value = combineDataSourceService.combine(it, followsStateManager.followedTopics)
            }.onFailure { mutableSearchResults.value = emptyList() }
        }
    }

    /**
     * Sends the edits not yet saved; they stay to be sent again where saving fails.
     */
    fun save() {
        // The changes hold the whole followed list plus every unfollow since the last reset, not
        // only the newest edits, so each save sends the full state.
        val changes = followsStateManager.changes()
        if (changes.isEmpty()) return
        viewModelScope.launch {
            // A failed save is not reported to the screen.
            uasService.saveChanges(changes).onSuccess { followsStateManager.markSaved() }
        }
    }

    private fun update() {
        val followed = followsStateManager.followedTopics
        mutableFollowing.value = followed
        // Example: all topics A, B, C with B followed gives suggestions A, C, in the order of all
        // topics.
        mutableSuggestions.value = combineDataSourceService.combine(topics, followed).filterNot { it.isFollowed }.map { it.topic }
        // Rebuilt only while a search shows; a null value stays null, so an update does not bring
        // back a search that has ended.
        mutableSearchResults.value?.let { results ->
            mutableSearchResults.value = combineDataSourceService.combine(results.map { it.topic }, followed)
        }
    }
}
