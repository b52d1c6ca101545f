/*
 * Shows one article from a pager as an AppCore screen and reports what the reader does with it.
 * getDataFromService must be called first. It begins forwarding the article's ViewContract into
 * state and stores the ids that refresh, tracking and monitoring read later. When a FetchedAppCore
 * contract is passed to updateUIState, it is mapped into screenContentType and refreshing is
 * cleared. uiState is built from that flow and the other two flows. Link events from the renderer
 * go to the Optimizely and ATI trackers and to the clicks subject, or cause a refetch.
 */
package uk.co.quarator.chrysalis.article.ui.appcorearticle

import android.annotation.SuppressLint
import android.content.ClipData
import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asFlow
import androidx.lifecycle.viewModelScope
import io.reactivex.subjects.PublishSubject
import io.reactivex.subjects.Subject
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import kotlinx.coroutines.launch
import kotlinx.coroutines.withTimeout
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import uk.co.quarator.analytics.core.TrackingService
import uk.co.quarator.android.optimizely.Flag
import uk.co.quarator.android.optimizely.OptimizelyService
import uk.co.quarator.appcore.renderer.integrations.AppCoreScreenUIState
import uk.co.quarator.appcore.renderer.integrations.AppCoreUIStateHolder
import uk.co.quarator.appcore.renderer.integrations.ScreenContentType
import uk.co.quarator.appcore.renderer.shared.datatypes.AppCoreArtwork
import uk.co.quarator.appcore.renderer.shared.datatypes.IntentLink
import uk.co.quarator.appcore.renderer.shared.datatypes.RefreshLink
import uk.co.quarator.appcore.renderer.shared.interaction.ComponentScrollEvent
import uk.co.quarator.appcore.renderer.shared.interaction.InteractionEvent
import uk.co.quarator.appcore.renderer.shared.interaction.InteractiveEventChannel
import uk.co.quarator.appcore.renderer.shared.interaction.LifecycleEvent
import uk.co.quarator.appcore.renderer.shared.interaction.OpenLinkEvent
import uk.co.quarator.appcore.renderer.shared.interaction.PageScrollEvent
import uk.co.quarator.chrysalis.core.chartbeat.ChartBeat
import uk.co.quarator.chrysalis.core.network.DispatcherProvider
import uk.co.quarator.chrysalis.core.remoteconfig.usecase.RefreshUseCase
import uk.co.quarator.chrysalis.core.service.ArticlePagerService
import uk.co.quarator.chrysalis.core.service.ViewContract
import uk.co.quarator.chrysalis.core.sharedpreferences.PreferencesRepository
import uk.co.quarator.chrysalis.core.stats.searchauditshared.SearchTrackingPresenter
import uk.co.quarator.chrysalis.core.track.OnViewedListener
import uk.co.quarator.chrysalis.core.track.trackPageView
import uk.co.quarator.chrysalis.core.track.trackUserActionAtiV2
import uk.co.quarator.nswapps.ablmodel.dataobjects.businesslayer.contentitems.ContentItem
import uk.co.quarator.nswapps.ablmodel.dataobjects.businesslayer.support.Link
import uk.co.quarator.nswapps.ablmodel.dataobjects.schema.Tracker
import uk.co.quarator.nswapps.presmapping.appcore.AppCoreModelMappingCallbacks
import uk.co.quarator.nswapps.presmapping.appcore.ModelToAppCoreMapper
import uk.co.quarator.nswapps.telemetry.aws.NewsMonitoringService
import uk.co.quarator.nswapps.telemetry.model.MonitoringContext
import uk.co.quarator.nswapps.telemetry.service.MonitoringService
import uk.co.quarator.rubik.baseui.util.OnActiveLiveData

/**
 * Serves as the screen's AppCoreUIStateHolder and as its OnViewedListener, so page views reported
 * through onContentViewed also start the invalid-page-name monitoring check.
 */
class AppCoreArticleViewModel @Inject constructor(
    private val articlePagerService: ArticlePagerService,
    chartBeatDelegate: ChartBeat,
    private val preferencesRepository: PreferencesRepository,
    private val optimizelyService: OptimizelyService,
    private val trackingService: TrackingService,
    private val searchTrackingPresenter: SearchTrackingPresenter,
    private val monitoringService: MonitoringService,
    private val dispatcher: DispatcherProvider,
    private val refreshUseCase: RefreshUseCase,
    private val modelToAppCoreMapper: ModelToAppCoreMapper
) : ViewModel(), OnViewedListener, AppCoreUIStateHolder {

    /**
     * Read by trackSearchAuditStep5. If it is read before getDataFromService has set it, lateinit
     * throws.
     */
    lateinit var resourceId: String
    private var shareUrl: String? = null
    /**
     * Set by getDataFromService. refresh reads it, so refresh must not run before that call.
     */
    private lateinit var pagerId: String
    /**
     * Holds the id the service returns as article.articleId, not the articleId argument that was
     * passed in.
     */
    private lateinit var contentId: String
    private val chartBeat = chartBeatDelegate
    private val mutableState: MutableLiveData<ViewContract> = MutableLiveData()
    val state: LiveData<ViewContract> = mutableState
    private val mutableTopLevelTrackers: OnActiveLiveData<List<Tracker>> = OnActiveLiveData()
    val topLevelTrackers: LiveData<List<Tracker>> = mutableTopLevelTrackers
    /**
     * A PublishSubject only delivers to observers that are already subscribed, so a link clicked
     * before anyone subscribes is dropped rather than replayed.
     */
    private val clickSubject: Subject<Link> = PublishSubject.create()

    val clicks: Subject<Link>
        get() = clickSubject

    /**
     * Starts as true so the screen shows as loading until the first FetchedAppCore contract
     * reaches updateUIState.
     */
    private val refreshing = MutableStateFlow(true)
    override val isRefreshing: MutableStateFlow<Boolean>
        get() = refreshing

    private val scrollToTopState = MutableStateFlow(false)
    override val scrollToTop: MutableStateFlow<Boolean>
        get() = scrollToTopState

    private val screenContentTypeState = MutableStateFlow<ScreenContentType>(ScreenContentType.Empty)
    override val screenContentType: MutableStateFlow<ScreenContentType>
        get() = screenContentTypeState

    /**
     * Derived once, in viewModelScope, from the three flows above. Writing to any of them updates
     * the screen state.
     */
    override val uiState: StateFlow<AppCoreScreenUIState> =
        combineFlowsToStateWithScope(isRefreshing, scrollToTop, screenContentType, viewModelScope)

    /**
     * Only acts on FetchedAppCore. Any other contract leaves both the content and the refreshing
     * flag as they were.
     */
    fun updateUIState(contract: ViewContract) {
        if (contract is ViewContract.FetchedAppCore) {
            // Maps the fetched content with failOnUnrecognisedItems set to true. Only the refresh
            // callback does anything here, and it starts a new fetch through this view model.
            screenContentTypeState.value = ScreenContentType.Loaded(modelToAppCoreMapper.map(contract.contentData, true, object : AppCoreModelMappingCallbacks {
                override fun refresh() {
                    this@AppCoreArticleViewModel.refresh()
                }

                override fun requestComposeMessage(address: String, subject: String) {
                }

                override fun requestEmail(address: String) {
                }

                override fun requestOpenGlobalPlayer(logicalAssetId: String) {
                }

                override fun onImageLoadedProgressive(artwork: AppCoreArtwork?) {
                }

                override fun onLinkNavigated(link: Link) {
                }

                override fun onItemSelected(id: String, payload: Any?) {
                }

                override fun observeArticleLiveData(articleId: String, isFullyExpanded: Boolean) {
                }

                override fun onPlayVideo(id: String, articleId: String) {
                }

                override fun onUpdateHeight(width: Float, height: Float, channel: InteractiveEventChannel) {
                }

                override fun onEvent(event: InteractionEvent) {
                }

                override fun onExitInteraction(channel: InteractiveEventChannel) {
                }

                override fun onGalleryRequested(assetId: String) {
                }

                override fun fetchLinkTitle(link: String, callback: (String?) -> Unit) {
                }

                override fun observeClipboard(): Flow<ClipData> {
                    TODO("Not yet implemented")
                }

                override fun getClipboard(): ClipData {
                    TODO("Not yet implemented")
                }

                override fun requestRenderedClipboard(data: ClipData, locale: String, callback: (CharSequence) -> Unit) {
                }

                override fun clearClipboard() {
                }

                override fun showSnackBarWithMessage(string: String) {
                }

                override fun requestDebugLevel(): Int {
                    TODO("Not yet implemented")
                }
            }), false, listOf())
            // Cleared only after the mapped content is in place, so the loading indicator does not
            // drop before the content arrives.
            refreshing.value = false
        }
    }

    /**
     * Does nothing unless the latest state is a fetched article. RefreshUseCase decides from
     * timeLastFetched whether the content is stale, and it calls refresh only in that case.
     */
    fun considerRefreshingArticle() {
        (state.value as? ViewContract.FetchedAppCore)?.let {
            refreshUseCase.checkRefresh(it.timeLastFetched) {
                refresh()
            }
        }
    }

    /**
     * Asks the pager service to fetch the article again. The new contract then reaches state
     * through the collector that getDataFromService started.
     */
    fun refresh() = articlePagerService.fetchArticle(pagerId, contentId, isDevFeatureFlagEnabled = true)

    override fun onEvent(event: InteractionEvent) {
        // Evaluated as an expression so that an unexpected event type fails the exhaustive check
        val handled = when (event) {
            is OpenLinkEvent -> {
                // Only link events lead to any action. Lifecycle events and both kinds of scroll
                // event are accepted and ignored.
                handleOpenLink(event)
            }
            is LifecycleEvent -> {
            }
            is ComponentScrollEvent -> {
            }
            is PageScrollEvent -> {
            }
        }
    }

    /**
     * The renderer's Link type has the same name as the model Link type, so it is written out in
     * full. For a renderer link, the first payload is forwarded to clicks only if its data is a
     * model Link. Otherwise only the trackers fire.
     */
    private fun handleOpenLink(event: OpenLinkEvent) = when (val link = event.link) {
        is uk.co.quarator.appcore.renderer.shared.datatypes.Link -> {
            trackOptimizelyAction(link)
            trackAtiV2UserAction(link)
            val preMappedData = link.payloads.firstOrNull()?.data as? Link
            preMappedData?.let { clickSubject.onNext(it) }
        }
        is RefreshLink -> refresh()
        is IntentLink -> { }
    }

    private fun trackOptimizelyAction(componentLink: uk.co.quarator.appcore.renderer.shared.datatypes.Link) {
        // Uses the first tracker of type optimizely_v1. An event is sent only when that tracker's
        // payload has an action_name entry.
        componentLink.trackers.find { it.type == "optimizely_v1" }
            ?.let { tracker ->
                tracker.payload["action_name"]?.let { optimizelyService.sendEvent(it) }
            }
    }

    private fun trackAtiV2UserAction(componentLink: uk.co.quarator.appcore.renderer.shared.datatypes.Link) {
        // Passes the whole payload of the first ati_v2 tracker to the tracking service as its
        // instructions. Nothing is sent when there is no such tracker.
        componentLink.trackers.find { it.type == "ati_v2" }?.payload?.let {
            trackingService.trackUserActionAtiV2(instructionsMap = it)
        }
    }

    @SuppressLint("NullSafeMutableLiveData")
    fun getDataFromService(pagerId: String, articleId: String, resourceId: String) {
        // The article state comes from the pager service. Its LiveData is collected as a flow in
        // viewModelScope and copied into state for as long as the view model lives.
        val article = articlePagerService.getArticleState(pagerId, articleId)
        viewModelScope.launch {
            article.state.asFlow().collect { mutableState.value = it }
        }
        this@AppCoreArticleViewModel.resourceId = resourceId
        this@AppCoreArticleViewModel.pagerId = pagerId
        this@AppCoreArticleViewModel.contentId = article.articleId
        this@AppCoreArticleViewModel.shareUrl = article.shareUrl
        // The trackers are posted only when they differ from the current value. The check uses
        // list equality, so an equal list repeated on a later call does not notify observers
        // again.
        this@AppCoreArticleViewModel.updateTopLevelTrackers(article.trackers)
    }

    /**
     * Returns the name entry from the first ati_v2 tracker's payload, or null when there is no
     * such tracker or no name.
     */
    private fun getAtiPageName(trackers: List<Tracker>): String? = trackers.find { it.type == "ati_v2" }?.payload?.get("name")

    /**
     * Reports an invalid page id for the current contentId only when the trackers give no usable
     * ATI page name and a share URL is known. For example, an ati_v2 payload with a blank name and
     * a non-blank shareUrl leads to a report.
     */
    private fun launchMonitoringTimeout(trackers: List<Tracker>) {
        val atiPageName = getAtiPageName(trackers)

        if (!atiPageName.isNullOrBlank()) return // A valid ATI page name was found

        if (shareUrl.isNullOrBlank()) return

        viewModelScope.launch(dispatcher.io()) {
            // The timeout is held in seconds and converted to milliseconds. For example, 5 seconds
            // gives 5000 ms. The report is cancelled if it runs longer than that.
            val monitoringTimeoutMs = TimeUnit.SECONDS.toMillis(NewsMonitoringService.monitoringEventTimeoutSeconds)
            withTimeout(monitoringTimeoutMs) {
                monitoringService.reportInvalidPidError(
                    pid = contentId,
                    shareUrl = shareUrl,
                    monitoringContext = MonitoringContext.ARTICLE
                )
            }
        }
    }

    /**
     * Reports the pid the caller passes, with whatever shareUrl is stored now. Unlike the
     * viewed-content path, it has no blank checks and no timeout.
     */
    fun reportInvalidPid(pid: String) {
        viewModelScope.launch(dispatcher.io()) {
            monitoringService.reportInvalidPidError(
                pid = pid,
                shareUrl = shareUrl,
                monitoringContext = MonitoringContext.ARTICLE
            )
        }
    }

    /**
     * Runs only when the SearchAudit flag is on and resourceId is not blank. This means
     * getDataFromService must already have run.
     */
    fun trackSearchAuditStep5(actionName: String) {
        if (optimizelyService.isFeatureEnabled(Flag.SearchAudit)) {
            if (resourceId.isNotBlank()) {
                searchTrackingPresenter.trackUserSearchStep5(resourceId, actionName)
            }
        }
    }

    /**
     * Each call sends two Optimizely events, one named page_view and one named
     * page_view_topicchip_experiment.
     */
    fun trackOptimizelyPageViewEvent() {
        optimizelyService.sendEvent("page_view")
        optimizelyService.sendEvent("page_view_topicchip_experiment")
    }

    fun trackChartBeatUserInteraction() {
        // The analytics preference is read on every call, so turning analytics off stops later
        // ChartBeat calls straight away.
        if (preferencesRepository.isAnalyticsEnabled) {
            chartBeat.trackUserInteraction()
        }
    }

    fun trackChartBeatView(
        context: Context,
        trackers: List<Tracker>
    ) {
        if (preferencesRepository.isAnalyticsEnabled) {
            chartBeat.trackView(context, trackers)
        }
    }

    fun trackChartBeatLeaveView() {
        if (preferencesRepository.isAnalyticsEnabled) {
            chartBeat.leaveCurrentView()
        }
    }

    /**
     * Records the page view first, then checks the same trackers for a missing ATI page name.
     */
    override fun onContentViewed(trackers: List<Tracker>) {
        trackingService.trackPageView(trackers)
        launchMonitoringTimeout(trackers)
    }

    private fun updateTopLevelTrackers(value: List<Tracker>) {
        if (topLevelTrackers.value != value) {
            // postValue hands the value to the main thread, so this method can be called from any
            // thread.
            mutableTopLevelTrackers.postValue(value)
        }
    }
}

/**
 * Maps with the screen's callbacks, which show the messages of media that fail to play.
 */
private fun ModelToAppCoreMapper.map(items: List<ContentItem>, failOnUnrecognisedItems: Boolean, callbacks: AppCoreModelMappingCallbacks) =
    map(items, failOnUnrecognisedItems) { callbacks.showSnackBarWithMessage(it) }
