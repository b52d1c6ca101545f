/*
 * Fetch and refresh both go through load, which shows a progress state at once, drops any earlier
 * request, then reads the address and fetches it on the IO scheduler and delivers the outcome on
 * the UI scheduler. A content response sets the title, the trackers and the Fetched state and
 * records when it arrived; a resolver response becomes a ResolvedLink state; a failure becomes one
 * of two error states. onResume hands that arrival time to the refresh use case. Clicks become
 * directions pushed to navDirectionsWrapper, and track events go to the tracking service.
 */
package uk.co.quarator.chrysalis.contentlist

import android.os.Parcelable
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.subjects.PublishSubject
import io.reactivex.subjects.Subject
import java.io.IOException
import uk.co.quarator.analytics.core.TrackingService
import uk.co.quarator.chrysalis.ablinteractor.FetchRubikContentUseCase
import uk.co.quarator.chrysalis.core.navigation.DirectionsWrapper
import uk.co.quarator.chrysalis.core.network.RxJavaScheduler
import uk.co.quarator.chrysalis.core.remoteconfig.usecase.RefreshUseCase
import uk.co.quarator.chrysalis.core.track.trackUserActionAtiV2
import uk.co.quarator.chrysalis.navigation.mapper.DirectionsMapper
import uk.co.quarator.chrysalis.topicsscreen.ViewContract
import uk.co.quarator.nswapps.ablmodel.dataobjects.schema.Tracker
import uk.co.quarator.nswapps.schema2rubik.ContentResponseRubik
import uk.co.quarator.nswapps.schema2rubik.ResolverResponseRubik
import uk.co.quarator.nswapps.schema2rubik.RubikBaseResponse
import uk.co.quarator.nswapps.telemetry.model.MonitoringContext
import uk.co.quarator.rubik.baseui.util.OnActiveLiveData
import uk.co.quarator.rubik.plugin.cell.PluginItemEvent
import uk.co.quarator.rubik.rubiktime.CurrentTime

/**
 * A screen of Rubik content fetched by its feed or page address: its states, its page trackers,
 * where its links lead, and a refresh when it is resumed after remote config's refresh time (when
 * the screen has a refresh use case).
 */
abstract class ContentListViewModel(
    private val fetchRubikContentUseCase: FetchRubikContentUseCase,
    private val scheduler: RxJavaScheduler,
    private val directionsMapper: DirectionsMapper,
    private val trackingService: TrackingService,
    private val currentTime: CurrentTime? = null,
    private val refreshUseCase: RefreshUseCase? = null
) : ViewModel() {

    /**
     * The address fetched; read at each fetch, and it may throw for a screen the edition lacks.
     */
    protected abstract fun contentId(): String

    private val disposables = CompositeDisposable()
    private val mutableState = MutableLiveData<ViewContract>()
    private val mutableTrackers = OnActiveLiveData<List<Tracker>>()
    /**
     * Stays null until a content response arrives, and always when no currentTime was given, in
     * which case onResume never refreshes.
     */
    private var timeLastFetched: Long? = null

    private val mutableTitle = MutableLiveData<String>()
    val state: LiveData<ViewContract> = mutableState
    val title: LiveData<String> = mutableTitle
    val trackers: LiveData<List<Tracker>> = mutableTrackers
    /**
     * A PublishSubject replays nothing, so directions emitted while no view is subscribed are
     * lost.
     */
    val navDirectionsWrapper: Subject<DirectionsWrapper> = PublishSubject.create()
    /**
     * Kept here because the view model outlives the view that owns the list.
     */
    var layoutManagerSavedState: Parcelable? = null

    fun fetch() = load(ViewContract.Loading)

    fun refresh() = load(ViewContract.Refreshing)

    fun onResume() {
        // Nothing to compare before the first content response, so no refresh is attempted.
        val fetched = timeLastFetched ?: return
        refreshUseCase?.checkRefresh(fetched) { refresh() }
    }

    /**
     * A new fetch drops one still in flight.
     */
    private fun load(progress: ViewContract) {
        // Set synchronously, before the request starts, so the screen shows progress at once.
        mutableState.value = progress
        // Disposes a request still in flight, so its late result can never overwrite this one's.
        disposables.clear()
        disposables.add(
            Observable.fromCallable { contentId() }
                .flatMap { fetchRubikContentUseCase.fetchContentItems(it, false, MonitoringContext.ALL_NEWS) }
                .subscribeOn(scheduler.io())
                .observeOn(scheduler.ui())
                .subscribe(::onResponse, ::handleError)
        )
    }

    private fun onResponse(response: RubikBaseResponse) {
        when (response) {
            is ContentResponseRubik -> {
                // Only content responses record a time, so a resolved link does not count as a
                // fetch for the refresh check.
                timeLastFetched = currentTime?.time()
                mutableTitle.value = response.metadata.name
                // Setting an equal list again would reach the fragment's observer and report the
                // page view a second time after a refresh.
                if (mutableTrackers.value != response.trackers) mutableTrackers.value = response.trackers
                mutableState.value = ViewContract.Fetched(response.items)
            }
            is ResolverResponseRubik -> mutableState.value = ViewContract.ResolvedLink(response.resolvedLink.destination.uri)
        }
    }

    fun handleError(error: Throwable) {
        // For example, an IllegalStateException thrown by contentId becomes ServerSideError, while
        // any IOException becomes NetworkError.
        mutableState.value = if (error is IOException) ViewContract.Error.NetworkError else ViewContract.Error.ServerSideError
    }

    fun onComponentClick(click: PluginItemEvent.ItemClickEvent) {
        // A link the mapper returns null for is ignored.
        directionsMapper.mapRubikLink(click.payload, click.view)?.let { navDirectionsWrapper.onNext(it) }
    }

    fun onTrackEvent(event: PluginItemEvent.TrackEvent) {
        // Trackers of any type other than "ati_v2" are dropped.
        if (event.tracker.type == "ati_v2") trackUserActionAtiV2(trackingService, event.tracker.payloads)
    }

    override fun onCleared() {
        super.onCleared()
        // Disposes a request still in flight when the view model goes away.
        disposables.clear()
    }
}
