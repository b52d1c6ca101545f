package uk.co.quarator.chrysalis.index.ui

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import javax.inject.Inject
import javax.inject.Named
import kotlinx.coroutines.launch
import uk.co.quarator.analytics.core.TrackingService
import uk.co.quarator.chrysalis.ablinteractor.FetchRubikContentUseCase
import uk.co.quarator.chrysalis.contentlist.ContentListViewModel
import uk.co.quarator.chrysalis.core.network.RxJavaScheduler
import uk.co.quarator.chrysalis.navigation.mapper.DirectionsMapper
import uk.co.quarator.uas.filters.UASFilter
import uk.co.quarator.uas.follows.FollowsManager
import uk.co.quarator.uas.follows.UASFollow

/**
 * An index or topic page, fetched by its address, which is also the topic the user can follow.
 * Whether it is followed is known once the follows are read; where follows are off it stays
 * unknown.
 */
class IndexViewModel @Inject constructor(
    fetchRubikContentUseCase: FetchRubikContentUseCase,
    scheduler: RxJavaScheduler,
    @Named("Index") directionsMapper: DirectionsMapper,
    trackingService: TrackingService,
    private val followsManager: FollowsManager
) : ContentListViewModel(fetchRubikContentUseCase, scheduler, directionsMapper, trackingService) {

    var contentId: String = ""

    private val mutableFollowed = MutableLiveData<Boolean>()
    val isFollowed: LiveData<Boolean> = mutableFollowed

    override fun contentId() = contentId

    fun loadFollowState() {
        viewModelScope.launch {
            followsManager.fetchFollows(listOf(UASFilter(TOPIC))).onSuccess { follows ->
                mutableFollowed.value = follows.any { it.objectId == contentId && it.origin == FOLLOWED }
            }
        }
    }

    /**
     * An unfollow is kept as such, as the Edit My Topics changes are.
     */
    fun setFollowed(followed: Boolean) {
        viewModelScope.launch {
            followsManager.addFollow(UASFollow(contentId, TOPIC, if (followed) FOLLOWED else UNFOLLOWED, null, null))
                .onSuccess { mutableFollowed.value = followed }
        }
    }

    private companion object {
        const val TOPIC = "topic"
        const val FOLLOWED = "followed"
        const val UNFOLLOWED = "unfollowed"
    }
}
