package uk.co.quarator.chrysalis.mynews.mytopicscarousel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import javax.inject.Inject
import javax.inject.Named
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.launch
import uk.co.quarator.android.editmytopics.follows.EditMyTopicsFollowProvider
import uk.co.quarator.android.editmytopics.follows.TopicData
import uk.co.quarator.android.optimizely.Flag
import uk.co.quarator.android.optimizely.OptimizelyService
import uk.co.quarator.chrysalis.core.sharedpreferences.PreferencesRepository
import uk.co.quarator.chrysalis.navigation.mapper.DirectionsMapper
import uk.co.quarator.rubik.content.Content
import uk.co.quarator.rubik.content.link.Destination
import uk.co.quarator.rubik.content.link.Link
import uk.co.quarator.rubik.content.presentation.SingleRendererPresentation
import uk.co.quarator.rubik.plugin.cell.PluginItemEvent.ItemClickEvent
import uk.co.quarator.rubik.plugin.cell.PluginItemEvent.TrackEvent

/**
 * The followed topics at the top of My News, in the user's order, each a button to its page;
 * loaded where the settings or the topic chip experiment turn the carousel on. A tapped topic is
 * reported through [clicksSharedFlow], with its tracker through [trackingSharedFlow].
 */
class MyTopicsCarouselViewModel @Inject constructor(
    private val followProvider: EditMyTopicsFollowProvider,
    private val loadingState: TopicsCarouselDataLoadingStateService,
    @Named("MyNews") private val directionsMapper: DirectionsMapper,
    private val tracking: TopicsCarouselTracking,
    private val preferencesRepository: PreferencesRepository,
    private val optimizely: OptimizelyService
) : ViewModel() {

    private val clicks = MutableSharedFlow<ItemClickEvent>(extraBufferCapacity = 1)
    val clicksSharedFlow: SharedFlow<ItemClickEvent> = clicks

    private val trackers = MutableSharedFlow<TrackEvent>(extraBufferCapacity = 1)
    val trackingSharedFlow: SharedFlow<TrackEvent> = trackers

    private val topics = MutableLiveData<List<TopicData>>(emptyList())

    /**
     * The carousel's cell, showing the topics as they load.
     */
    val carouselItem: Content = MyTopicsCarousel(topics, ::onTopicClick)

    private val isEnabled: Boolean
        get() = preferencesRepository.isTopicsCarouselEnabled || optimizely.isFeatureEnabled(Flag.MyTopicsTopicChipCarousel)

    init {
        requestData(false)
    }

    fun requestData(forceRefresh: Boolean) {
        if (!isEnabled || !loadingState.shouldLoad(forceRefresh)) return
        loadingState.onLoadStarted()
        viewModelScope.launch {
            val result = followProvider.getFollowedTopics()
            result.onSuccess { topics.value = it }
            loadingState.onLoadFinished(result.isSuccess)
        }
    }

    private fun onTopicClick(position: Int) {
        val topic = topics.value?.getOrNull(position) ?: return
        clicks.tryEmit(ItemClickEvent(Link(Destination(topic.resourceId, SingleRendererPresentation(false)), emptyList())))
        trackers.tryEmit(TrackEvent(tracking.topicTapped(topic.title, position)))
    }
}

/**
 * The topics carousel of My News: the followed topics as its view model holds them, and what a
 * tap on the one at a position does.
 */
class MyTopicsCarousel(val topics: LiveData<List<TopicData>>, val onTopicClick: (Int) -> Unit) : Content
