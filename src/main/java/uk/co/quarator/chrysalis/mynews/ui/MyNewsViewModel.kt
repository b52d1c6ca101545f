/*
 * Drives a My News screen. fetch loads content through MyNewsUseCase on the IO scheduler, puts the
 * carousel item in front, and publishes the outcome as ViewContract states through LiveData.
 * Carousel clicks and tracking events reach this class through flows collected in init. Clicks
 * become NavDirections on the clicks subject, plus Optimizely events, and trackers are split by
 * type between Optimizely and page-view tracking. Within one fetch, doOnNext stores the response
 * trackers before the success handler builds the own-tab model. onResume runs a full fetch only
 * when refreshOnNextResume is set.
 */
package uk.co.quarator.chrysalis.mynews.ui

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.navigation.NavDirections

import io.reactivex.disposables.CompositeDisposable
import io.reactivex.subjects.PublishSubject
import io.reactivex.subjects.Subject

import java.io.IOException

import javax.inject.Inject
import javax.inject.Named

import kotlinx.coroutines.launch

import uk.co.quarator.analytics.core.TrackingService
import uk.co.quarator.android.optimizely.Flag
import uk.co.quarator.android.optimizely.OptimizelyService
import uk.co.quarator.chrysalis.core.network.RxJavaScheduler
import uk.co.quarator.chrysalis.core.track.trackPageView
import uk.co.quarator.chrysalis.core.track.trackUserActionAtiV2
import uk.co.quarator.chrysalis.core.util.OpenForTesting
import uk.co.quarator.chrysalis.mynews.domain.MyNewsUseCase
import uk.co.quarator.chrysalis.mynews.model.MyTopicsOwnTabModel
import uk.co.quarator.chrysalis.mynews.model.ViewContract
import uk.co.quarator.chrysalis.mynews.mytopicscarousel.MyTopicsCarouselViewModel
import uk.co.quarator.chrysalis.navigation.mapper.DirectionsMapper
import uk.co.quarator.nswapps.ablmodel.dataobjects.schema.Tracker
import uk.co.quarator.nswapps.schema2rubik.ContentResponseRubik
import uk.co.quarator.rubik.baseui.util.OnActiveLiveData
import uk.co.quarator.rubik.plugin.cell.PluginItemEvent.ItemClickEvent
import uk.co.quarator.rubik.plugin.cell.PluginItemEvent.TrackEvent

@OpenForTesting
class MyNewsViewModel @Inject constructor(
    private val myNewsUseCase: MyNewsUseCase,
    private val scheduler: RxJavaScheduler,
    @Named("MyNews") private val directionsMapper: DirectionsMapper,
    private val trackingService: TrackingService,
    private val optimizely: OptimizelyService,
    private val myTopicsCarouselViewModel: MyTopicsCarouselViewModel
) : ViewModel() {

    private val disposables = CompositeDisposable()

    private val mutableState = MutableLiveData<ViewContract>()
    val state: LiveData<ViewContract> = mutableState

    /**
     * Holds the trackers from the latest response; the Optimizely flag checks in click handling
     * and impression activation read its current value.
     */
    private val mutableTrackers = OnActiveLiveData<List<Tracker>>()
    val trackers: LiveData<List<Tracker>> = mutableTrackers

    val clicks: Subject<NavDirections> = PublishSubject.create()

    private var response: ContentResponseRubik? = null
    /**
     * Starts true, so the first onResume performs a full fetch.
     */
    var refreshOnNextResume = true

    /**
     * Null until the first successful fetch builds it; after that, its tabSelected is passed into
     * every later fetch.
     */
    var myTopicsOwnTabModel: MyTopicsOwnTabModel? = null

    /**
     * Both collectors run in viewModelScope, so they stop when the ViewModel is cleared.
     */
    init {
        viewModelScope.launch {
            myTopicsCarouselViewModel.clicksSharedFlow.collect { onComponentClick(it) }
        }
        viewModelScope.launch {
            myTopicsCarouselViewModel.trackingSharedFlow.collect { onTrackEvent(it) }
        }
    }

    fun fetch() {
        // Uses the synchronous setter, so the UI shows Loading at once; because of this, fetch
        // must be called on the main thread.
        mutableState.value = ViewContract.Loading

        disposables.add(
            myNewsUseCase.fetchMyNews(myTopicsOwnTabModel?.tabSelected)
                .doOnSubscribe { mutableState.postValue(ViewContract.Loading) }
                .doOnNext {
                    // doOnNext runs on the IO thread, which is why updateTrackers posts rather
                    // than sets.
                    response = it
                    updateTrackers(it.trackers)
                }
                .subscribeOn(scheduler.io())
                .observeOn(scheduler.ui())
                .subscribe({
                    val carouselItemList = listOf(myTopicsCarouselViewModel.carouselItem)
                    val originalItems = it.items

                    // The carousel item is always first; for example, a response with 5 items
                    // yields a 6-entry list.
                    val newContent = carouselItemList + originalItems

                    // Must run before the !! below; it always leaves myTopicsOwnTabModel non-null.
                    updateOwnTabModel(it)

                    mutableState.postValue(
                        ViewContract.Fetched(
                            newContent,
                            myTopicsOwnTabModel!!
                        )
                    )

                }, ::handleError))
    }

    override fun onCleared() {
        super.onCleared()
        disposables.clear()
    }

    /**
     * An IOException maps to NetworkError; any other error, including null, maps to
     * ServerSideError.
     */
    fun handleError(error: Throwable?) {
        when (error) {
            is IOException -> mutableState.value = ViewContract.Error.NetworkError
            else -> mutableState.value = ViewContract.Error.ServerSideError
        }
    }

    private fun sendOptimizelyClickEvents(click: ItemClickEvent, flag: Flag) {
        // Nothing is sent unless the flag should activate for the current trackers.
        if (optimizely.shouldActivateFlag(flag, trackers.value)) {
            click.payload.payloads
                .filter {
                    // Only optimizely_v1 payloads that carry an action_type key produce an event;
                    // all other payloads are ignored.
                    it.type == "optimizely_v1"
                }
                .forEach {
                    it.payloads["action_type"]?.let { actionType ->
                        optimizely.sendEvent(actionType)
                    }
                }
        }
    }

    fun onComponentClick(click: ItemClickEvent) {
        val rubikLink = click.payload
        // If the link maps to no directions, nothing navigates, but the Optimizely events below
        // are still sent.
        directionsMapper.mapRubikLink(rubikLink, click.view)?.let {
            clicks.onNext(it.navDirections)
        }
        // Each flag is checked on its own, so one click can send the same action_type up to three
        // times when several flags qualify.
        sendOptimizelyClickEvents(click, Flag.MyTopicsRemoveLatest)
        sendOptimizelyClickEvents(click, Flag.MyTopicsOwnTab)
        sendOptimizelyClickEvents(click, Flag.MyTopicsAA)
    }

    fun onContentViewed(trackers: List<Tracker>) {
        activateFlagsWithImpression()
        sendOptimizelyTrackerEvents(trackers)
        trackPageViewExcludingOptimizely(trackers)
    }

    fun onResume() {
        // Later resumes skip the full fetch and only ask the carousel to reload its data.
        if (refreshOnNextResume) {
            fetch()
            refreshOnNextResume = false
        } else {
            myTopicsCarouselViewModel.requestData(true)
        }
    }

    fun onTrackEvent(event: TrackEvent) {
        if (event.tracker.type == "ati_v2")
            trackingService.trackUserActionAtiV2(event.tracker.payloads)
    }

    /**
     * Shows Loading right away and makes the next onResume do a full fetch.
     */
    fun prepareForRefreshOnNextResume() {
        refreshOnNextResume = true
        mutableState.value = ViewContract.Loading
    }

    private fun trackPageViewExcludingOptimizely(trackers: List<Tracker>) {
        // Page-view tracking gets every tracker except optimizely_v1 ones, which
        // sendOptimizelyTrackerEvents handles instead.
        trackers.filterNot {
            it.type == "optimizely_v1"
        }.let {
            trackingService.trackPageView(it)
        }
    }

    fun sendOptimizelyTrackerEvents(trackers: List<Tracker>) =
        trackers.filter {
            it.type == "optimizely_v1"
        }.forEach {
            it.payload["action_type"]?.let { actionType ->
                optimizely.sendEvent(actionType)
            }
        }

    fun activateFlagsWithImpression() {
        optimizely.tryToActivateWithImpression(Flag.MyTopicsRemoveLatest, trackers.value)
        optimizely.tryToActivateWithImpression(Flag.MyTopicsOwnTab, trackers.value)
        optimizely.tryToActivateWithImpression(Flag.MyTopicsAA, trackers.value)
    }

    private fun updateTrackers(value: List<Tracker>) {
        // Posts only when the list differs, which avoids redundant emissions to observers.
        if (trackers.value != value) {
            mutableTrackers.postValue(value)
        }
    }

    private fun updateOwnTabModel(response: ContentResponseRubik) {
        val shouldActivateMyTopicsInOwnTab =
            optimizely.shouldActivateFlag(Flag.MyTopicsOwnTab, response.trackers)

        // An existing model keeps its selected tab; only the impression group is refreshed
        myTopicsOwnTabModel?.let { existingModel ->
            myTopicsOwnTabModel =
                existingModel.copy(isInImpressionGroup = shouldActivateMyTopicsInOwnTab)
            return
        }

        // tabSelected is the position of the assigned variation key in featureEnabledVariations.
        // For example, with variations [a, b] and key b, it is 1; a key not in the list gives -1,
        // and a disabled flag gives null.
        val tabSelected = if (optimizely.isFeatureEnabled(Flag.MyTopicsOwnTab)) {
            val myTopicsVersion =
                optimizely.getVariationKeyForFlag(Flag.MyTopicsOwnTab)

            Flag.MyTopicsOwnTab.featureEnabledVariations.indexOf(myTopicsVersion)
        } else {
            null
        }

        myTopicsOwnTabModel = MyTopicsOwnTabModel(
            isInImpressionGroup = shouldActivateMyTopicsInOwnTab,
            tabSelected
        )
    }

    fun sendLatestInOwnTabTapEvent(tabIndex: Int?) {
        // A null index sends no tracking at all.
        if (tabIndex == null) return

        // Index 0 maps to the latest category; any other index maps to the topics category.
        val trackingPayload = mapOf(
            "event_category" to when (tabIndex) {
                0 -> "news-mynews-tab-navigation-latest"
                else -> "news-mynews-tab-navigation-topics"
            },
            "event_action" to "tap"
        )
        trackingService.trackUserActionAtiV2(trackingPayload)
    }
}
