/*
 * View model for one native article page: it reads the page's state and trackers from the article
 * pager service, then routes cell clicks and tracker events to the tracking or Optimizely service
 * by tracker type. getDataFromService must run first, since it fills the ids and state that
 * onResume, refresh and handleError read. onResume asks the refresh use case whether a Rubik page
 * is old enough to reload, and onContentViewed sends the page view, plus a search step when a
 * resource id was given.
 */
package uk.co.quarator.chrysalis.article.ui.nativearticle

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import io.reactivex.subjects.PublishSubject
import io.reactivex.subjects.Subject
import javax.inject.Inject
import uk.co.quarator.analytics.core.TrackingService
import uk.co.quarator.android.optimizely.Flag
import uk.co.quarator.android.optimizely.OPTIMIZELY_EVENT_NAME_KEY
import uk.co.quarator.android.optimizely.OPTIMIZELY_TRACKER_TYPE
import uk.co.quarator.android.optimizely.OptimizelyService
import uk.co.quarator.chrysalis.core.remoteconfig.usecase.RefreshUseCase
import uk.co.quarator.chrysalis.core.service.ArticlePagerService
import uk.co.quarator.chrysalis.core.service.ViewContract
import uk.co.quarator.chrysalis.core.stats.searchauditshared.SearchTrackingPresenter
import uk.co.quarator.chrysalis.core.track.OnViewedListener
import uk.co.quarator.chrysalis.core.track.trackPageView
import uk.co.quarator.chrysalis.core.track.trackUserActionAtiV2
import uk.co.quarator.nswapps.ablmodel.dataobjects.schema.Tracker
import uk.co.quarator.rubik.baseui.util.OnActiveLiveData
import uk.co.quarator.rubik.plugin.cell.PluginItemEvent

/**
 * One article page of Rubik content, as the pager service fetched it: its state and page trackers,
 * the cells' taps (tracked, then passed on to be followed) and tracked events, and a refresh when
 * the page comes back after its content has aged.
 */
class NativeArticleViewModel @Inject constructor(
    private val articlePagerService: ArticlePagerService,
    private val trackingService: TrackingService,
    private val optimizelyService: OptimizelyService,
    private val refreshUseCase: RefreshUseCase,
    private val searchTrackingPresenter: SearchTrackingPresenter,
) : ViewModel(), OnViewedListener {

    private lateinit var pagerId: String
    private lateinit var contentId: String
    /**
     * Empty by default, which makes onContentViewed skip the search step when no resource id is
     * set.
     */
    private var resourceId = ""

    lateinit var state: LiveData<ViewContract>
        private set
    private val mutableTopLevelTrackers = OnActiveLiveData<List<Tracker>>()
    val topLevelTrackers: LiveData<List<Tracker>> = mutableTopLevelTrackers
    /**
     * A PublishSubject, so a click reaches only the subscribers present when it is emitted;
     * nothing is replayed to later ones.
     */
    val clicks: Subject<PluginItemEvent.ItemClickEvent> = PublishSubject.create()

    fun getDataFromService(pagerId: String, articleId: String, resourceId: String) {
        val article = articlePagerService.getArticleState(pagerId, articleId)
        this.pagerId = pagerId
        // Keeps the id the service returns rather than the one passed in, and refresh and
        // handleError use this one.
        this.contentId = article.articleId
        this.resourceId = resourceId
        state = article.state
        // Posts only when the list differs from the one held, so observers aren't sent an equal
        // list again.
        if (topLevelTrackers.value != article.trackers) mutableTopLevelTrackers.postValue(article.trackers)
    }

    fun onResume() {
        (state.value as? ViewContract.FetchedRubik)?.let { refreshUseCase.checkRefresh(it.timeLastFetched) { refresh() } }
    }

    /**
     * Third argument is false here, where ArticleLoaderViewModel passes its new-article-screen
     * setting instead.
     */
    fun refresh() = articlePagerService.fetchArticle(pagerId, contentId, false)

    fun handleError(throwable: Throwable) = articlePagerService.setErrorFor(pagerId, contentId, throwable)

    fun onComponentClick(event: PluginItemEvent.ItemClickEvent) {
        // Every payload is tracked before the click is emitted, so tracking runs even when no one
        // subscribes to clicks.
        event.payload.payloads.forEach(::track)
        clicks.onNext(event)
    }

    fun onTrackEvent(event: PluginItemEvent.TrackEvent) = track(event.tracker)

    private fun track(tracker: uk.co.quarator.rubik.content.link.Tracker) {
        // Types other than these two are ignored, and an Optimizely tracker without an event name
        // sends nothing.
        when (tracker.type) {
            "ati_v2" -> trackingService.trackUserActionAtiV2(tracker.payloads)
            OPTIMIZELY_TRACKER_TYPE -> tracker.payloads[OPTIMIZELY_EVENT_NAME_KEY]?.let(optimizelyService::sendEvent)
        }
    }

    override fun onContentViewed(trackers: List<Tracker>) {
        trackingService.trackPageView(trackers)
        if (resourceId.isNotBlank() && optimizelyService.isFeatureEnabled(Flag.SearchAudit)) {
            searchTrackingPresenter.trackUserSearchStep5(resourceId, "dwell-first-paint")
        }
    }
}
