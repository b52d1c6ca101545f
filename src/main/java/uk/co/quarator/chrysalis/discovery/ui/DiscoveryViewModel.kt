/*
 * Serves the discovery home screen. It fetches the home feed through an RxJava use case, turns
 * each response into either a resolved link or app-core screen content, and passes the refresh,
 * scroll and content flows into a combined uiState. Renderer interaction events come back through
 * onEvent, which sends analytics, navigates through a PublishSubject or publishes an Intent for
 * the screen to launch. A successful fetch stores its time in timeLastFetched, which onResume
 * reads to decide whether to fetch again.
 */
package uk.co.quarator.chrysalis.discovery.ui

import android.app.Activity
import android.content.Intent

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import io.reactivex.disposables.CompositeDisposable
import io.reactivex.subjects.PublishSubject
import io.reactivex.subjects.Subject

import javax.inject.Inject
import javax.inject.Named

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

import timber.log.Timber

import uk.co.quarator.analytics.core.TrackingService
import uk.co.quarator.android.optimizely.OptimizelyService
import uk.co.quarator.appcore.renderer.integrations.AppCoreScreenUIState
import uk.co.quarator.appcore.renderer.integrations.AppCoreUIStateHolder
import uk.co.quarator.appcore.renderer.integrations.ScreenContentType
import uk.co.quarator.appcore.renderer.shared.datatypes.Tracker
import uk.co.quarator.appcore.renderer.shared.interaction.ComponentScrollEvent
import uk.co.quarator.appcore.renderer.shared.interaction.InteractionEvent
import uk.co.quarator.appcore.renderer.shared.interaction.LifecycleEvent
import uk.co.quarator.appcore.renderer.shared.interaction.OpenLinkEvent
import uk.co.quarator.appcore.renderer.shared.interaction.PageScrollEvent
import uk.co.quarator.chrysalis.ablinteractor.FetchAppCoreContentUseCase
import uk.co.quarator.chrysalis.core.feed.AblFeedUrlBuilder
import uk.co.quarator.chrysalis.core.feed.Screen
import uk.co.quarator.chrysalis.core.navigation.DirectionsWrapper
import uk.co.quarator.chrysalis.core.network.RxJavaScheduler
import uk.co.quarator.chrysalis.core.ratingprompt.RatingPromptService
import uk.co.quarator.chrysalis.core.remoteconfig.usecase.RefreshUseCase
import uk.co.quarator.chrysalis.core.sharedpreferences.PreferencesRepository
import uk.co.quarator.chrysalis.core.track.trackNewTrackerPageView
import uk.co.quarator.chrysalis.core.track.trackUserActionAtiV2
import uk.co.quarator.chrysalis.core.track.toNonNullValuesMap
import uk.co.quarator.chrysalis.core.util.OpenForTesting
import uk.co.quarator.chrysalis.discovery.R
import uk.co.quarator.chrysalis.discovery.mapping.AppCoreToBusinessMapper
import uk.co.quarator.chrysalis.discovery.model.ViewContract
import uk.co.quarator.chrysalis.discovery.usecase.OptimizelyFlagUseCase
import uk.co.quarator.chrysalis.navigation.mapper.DirectionsMapper
import uk.co.quarator.chrysalis.sync.OfflineSyncJobScheduler
import uk.co.quarator.nswapps.ablmodel.dataobjects.businesslayer.ContentResponse
import uk.co.quarator.nswapps.ablmodel.dataobjects.businesslayer.ResolverResponse
import uk.co.quarator.nswapps.ablmodel.dataobjects.businesslayer.StandardResponseModel
import uk.co.quarator.nswapps.ablmodel.dataobjects.businesslayer.support.Link
import uk.co.quarator.nswapps.ablmodel.dataobjects.businesslayer.support.Tracker as BusinessTracker
import uk.co.quarator.nswapps.presmapping.appcore.ModelToAppCoreMapper
import uk.co.quarator.nswapps.telemetry.model.MonitoringContext
import uk.co.quarator.rubik.plugin.cell.PluginItemEvent
import uk.co.quarator.rubik.plugin.ui.StringResolver
import uk.co.quarator.rubik.rubiktime.CurrentTime

/**
 * Analytics goes to trackingService as "ati_v2" user actions and to optimizelyService as named
 * events; the two trackingService paths used are trackUserActionAtiV2 and trackNewTrackerPageView.
 */
@OpenForTesting
class DiscoveryViewModel @Inject constructor(
    private val fetchAppCoreContentUseCase: FetchAppCoreContentUseCase,
    private val scheduler: RxJavaScheduler,
    @Named("Discovery") private val directionsMapper: DirectionsMapper,
    private val trackingService: TrackingService,
    private val feedUrlBuilder: AblFeedUrlBuilder,
    private val optimizelyService: OptimizelyService,
    private val offlineSyncScheduler: OfflineSyncJobScheduler,
    private val currentTime: CurrentTime,
    private val refreshUseCase: RefreshUseCase,
    private val ratingPromptService: RatingPromptService,
    preferencesRepository: PreferencesRepository,
    private val modelToAppCoreMapper: ModelToAppCoreMapper,
    private val optimizelyFlagUseCase: OptimizelyFlagUseCase,
    private val stringResolver: StringResolver,
) : ViewModel(),
    AppCoreUIStateHolder {
    /**
     * Runs once per ViewModel instance at construction, recording the current time as the
     * discovery first-viewed time.
     */
    init {
        preferencesRepository.setDiscoveryFirstViewedTime(currentTime.time())
    }

    /**
     * Its initial value is read while the ViewModel is being constructed, and
     * fetchIntegratedSearchFlag re-reads it later.
     */
    private val newSearchEnabledFlow = MutableStateFlow(computeNewSearchEnabled())

    val isNewSearchEnabled: StateFlow<Boolean> = newSearchEnabledFlow.asStateFlow()

    private val compositeDisposable = CompositeDisposable()
    private val stateLiveData = MutableLiveData<ViewContract>()
    private val timeLastFetchedLiveData = MutableLiveData<Long>()
    /**
     * A PublishSubject gives each directions value only to subscribers that are present when it is
     * emitted; nothing is replayed to later subscribers.
     */
    private val navDirectionsSubject = PublishSubject.create<DirectionsWrapper>()
    /**
     * Holds the Intent until clearIntentEvent sets it back to null, because a StateFlow gives its
     * current value to every new collector.
     */
    private val startActivityIntentFlow = MutableStateFlow<Intent?>(null)

    val state: LiveData<ViewContract> = stateLiveData
    val timeLastFetched: LiveData<Long> = timeLastFetchedLiveData
    val navDirectionsWrapper: Subject<DirectionsWrapper> = navDirectionsSubject
    val startActivityIntent: StateFlow<Intent?> = startActivityIntentFlow.asStateFlow()

    /**
     * Starts as true, so the screen shows refreshing before the first fetch finishes.
     */
    override val isRefreshing = MutableStateFlow(true)
    override val scrollToTop = MutableStateFlow(false)
    override val screenContentType = MutableStateFlow<ScreenContentType>(ScreenContentType.Empty)
    var shareUrl: String? = null
    override val uiState: StateFlow<AppCoreScreenUIState> = combineFlowsToStateWithScope(
        isRefreshing,
        scrollToTop,
        screenContentType,
        viewModelScope,
    )

    /**
     * Call this once the collected Intent has been launched, so a later collector does not launch
     * it again.
     */
    fun clearIntentEvent() {
        startActivityIntentFlow.value = null
    }

    fun fetchAppCore() {
        isRefreshing.value = true
        // clear() disposes any fetch still running but leaves the container usable, so only the
        // newest request can update state.
        compositeDisposable.clear()
        compositeDisposable.add(
            fetchAppCoreContentUseCase.fetchContentItems(
                buildFeedUrl(),
                false,
                MonitoringContext.NATIVE_HOMEPAGE,
            ).subscribeOn(scheduler.io())
                .observeOn(scheduler.ui())
                .subscribe(::onResponse, ::onError),
        )
    }

    fun fetchIntegratedSearchFlag() {
        newSearchEnabledFlow.value = computeNewSearchEnabled()
    }

    fun buildFeedUrl(): String = feedUrlBuilder.build(Screen.Home)

    fun computeNewSearchEnabled(): Boolean =
        optimizelyFlagUseCase.isNewSearchEnabled(
            coroutineScope = viewModelScope,
            key = stringResolver.resolve(R.string.key_new_search_selection),
        )

    /**
     * Only the first tracker of type "ati_v2" is sent; any others in the list are ignored.
     */
    fun sendAtiV2Trackers(trackers: List<BusinessTracker>) {
        trackers.find { it.type == "ati_v2" }?.let { tracker ->
            trackUserActionAtiV2(trackingService, tracker.payload.toNonNullValuesMap())
        }
    }

    fun maybeShowRatingPrompt(activity: Activity) {
        if (ratingPromptService.isRatingPromptRequired) {
            ratingPromptService.showAppRatingPrompt(activity)
        }
    }

    /**
     * Runs on the ui scheduler. A ResolverResponse only posts a ResolvedLink state and leaves
     * isRefreshing, screenContentType and timeLastFetched unchanged.
     */
    private fun onResponse(standardResponseModel: StandardResponseModel) =
        when (standardResponseModel) {
            is ResolverResponse -> {
                stateLiveData.postValue(
                    ViewContract.ResolvedLink(standardResponseModel.resolvedLink.url),
                )
            }

            is ContentResponse -> {
                // Page-view analytics is sent before the mapped items replace the screen content.
                sendPageViewEvents(standardResponseModel.trackers)
                screenContentType.value =
                    ScreenContentType.Loaded(
                        data = modelToAppCoreMapper.map(standardResponseModel.items),
                        trackedEvents = emptyList(),
                    )
                // This timestamp is set only after content is received, and onResume passes it to
                // refreshUseCase.
                timeLastFetchedLiveData.postValue(currentTime.time())
                isRefreshing.value = false
            }
        }

    override fun onCleared() {
        super.onCleared()
        compositeDisposable.clear()
    }

    /**
     * For an OpenLinkEvent, a link that maps goes to handleLink, and a failed mapping starts a new
     * fetchAppCore. Any trackers go through onTrackEvent, and a non-null Intent is published for
     * the screen to launch.
     */
    override fun onEvent(event: InteractionEvent) {
        when (event) {
            is ComponentScrollEvent -> {
                trackScrollEvents(event)
            }
            is LifecycleEvent -> Timber.i("LifecycleEvent")
            is OpenLinkEvent ->
                AppCoreToBusinessMapper.mapToBusiness(
                    event,
                    onLinkSuccess = { handleLink(it) },
                    onLinkFail = { fetchAppCore() },
                    onEventTracker = { intent, trackers ->
                        trackers?.forEach {
                            onTrackEvent(it)
                        }

                        intent?.let {
                            startActivityIntentFlow.value = intent
                        }
                    },
                )
            is PageScrollEvent -> Timber.e("PageScrollEvent")
        }
    }

    /**
     * The two checks are independent, so a scroll that is both the first and at the end sends both
     * "scroll_start" and "scroll_reached_end".
     */
    fun trackScrollEvents(scrollEvent: ComponentScrollEvent) {
        if (scrollEvent.scrollInfo.isAtEndOfScroll) {
            trackScrollEvent(scrollEvent, "scroll_reached_end")
        }

        if (scrollEvent.scrollInfo.isFirstScroll) {
            trackScrollEvent(scrollEvent, "scroll_start")
        }
    }

    fun trackScrollEvent(
        scrollEvent: ComponentScrollEvent,
        forTrackedEventType: String,
    ) {
        // Only the first tracked event of the given type is used. If none matches, nothing is
        // sent.
        val matchingEvent = scrollEvent.trackedEvents.firstOrNull { it.type == forTrackedEventType }
        if (matchingEvent != null) {
            // Merge the payloads of all trackers; later entries overwrite earlier ones.
            val payload = buildMap {
                matchingEvent.trackers.forEach { tracker ->
                    tracker.payload.forEach { (key, value) -> put(key, value) }
                }
            }
            trackUserActionAtiV2(trackingService, payload)
        }
    }

    fun onResume() {
        // timeLastFetched stays null until the first ContentResponse arrives, so before that no
        // refresh check is made. refreshUseCase decides whether to call fetchAppCore.
        timeLastFetched.value?.let { timestamp ->
            refreshUseCase.checkRefresh(timestamp) { fetchAppCore() }
        }
        // The search flag is re-read on every resume, whether or not a refresh happens.
        fetchIntegratedSearchFlag()
    }

    /**
     * Only the "ati_v2" tracker type is handled, using its payloads; any other type is ignored.
     */
    fun onTrackEvent(event: PluginItemEvent.TrackEvent) {
        when (event.tracker.type) {
            "ati_v2" -> {
                trackUserActionAtiV2(trackingService, event.tracker.payloads)
            }
        }
    }

    /**
     * Same rule as the PluginItemEvent overload, but for a renderer Tracker and its payload.
     */
    fun onTrackEvent(tracker: Tracker) {
        when (tracker.type) {
            "ati_v2" -> {
                trackUserActionAtiV2(trackingService, tracker.payload)
            }
        }
    }

    fun handleLink(businessLink: Link) {
        // If the mapper returns null there is no navigation, but the trackers below are still
        // sent.
        directionsMapper.mapBusinessLayerLink(businessLink, null)
            ?.let { navDirectionsWrapper.onNext(it) }

        sendOptimizelyEvents(businessLink.trackers)
        sendAtiV2Trackers(businessLink.trackers)
    }

    /**
     * Only schedules the offline sync job; it does not fetch or change any state here.
     */
    fun refresh() {
        offlineSyncScheduler.schedule()
    }

    fun sendOptimizelyEvents(trackers: List<BusinessTracker>) {
        // "article-click" is sent on every call, even when trackers is empty. The first
        // "optimizely_v1" tracker can then add one more event named by its "action_name" value, if
        // that value is present.
        optimizelyService.sendEvent("article-click")
        trackers.find { it.type == "optimizely_v1" }?.let { tracker ->
            val actionName = tracker.payload["action_name"]
            actionName?.also { optimizelyService.sendEvent(it) }
        }
    }

    /**
     * Each call sends one tracker page view plus the two Optimizely events "page_view" and
     * "home-page-view".
     */
    fun sendPageViewEvents(trackers: List<BusinessTracker>) {
        trackNewTrackerPageView(trackingService, trackers)
        optimizelyService.sendEvent("page_view")
        optimizelyService.sendEvent("home-page-view")
    }

    /**
     * Any fetch failure replaces the screen content with a single full-screen error item and stops
     * refreshing. timeLastFetched is not updated, so onResume keeps using the time of the last
     * success.
     */
    private fun onError(error: Throwable) {
        Timber.e(error)
        val data = modelToAppCoreMapper.createErrorData(error)

        screenContentType.value =
            ScreenContentType.LoadedFullscreen(
                data = listOf(data),
            )
        isRefreshing.value = false
    }
}
