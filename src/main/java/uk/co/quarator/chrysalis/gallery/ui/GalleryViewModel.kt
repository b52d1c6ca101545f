/*
 * Fetches a content item and turns its images into pager pages for the shared renderer. fetch
 * saves both ids, marks refreshing and delivers each result to state on the UI scheduler.
 * updateUIState must then be given that result; it sets the start page and either the image pages
 * or an error page, then clears refreshing. The three flows are merged into uiState for the
 * screen, and a RefreshLink event reruns fetch with the saved ids.
 */
package uk.co.quarator.chrysalis.gallery.ui

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import io.reactivex.disposables.CompositeDisposable
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import uk.co.quarator.appcore.renderer.integrations.AppCoreScreenUIState
import uk.co.quarator.appcore.renderer.integrations.AppCoreUIStateHolder
import uk.co.quarator.appcore.renderer.integrations.ScreenContentType
import uk.co.quarator.appcore.renderer.shared.datatypes.RefreshLink
import uk.co.quarator.appcore.renderer.shared.interaction.InteractionEvent
import uk.co.quarator.appcore.renderer.shared.interaction.OpenLinkEvent
import uk.co.quarator.chrysalis.ablinteractor.FetchBusinessResponseUseCase
import uk.co.quarator.chrysalis.core.network.RxJavaScheduler
import uk.co.quarator.nswapps.ablmodel.dataobjects.businesslayer.ContentResponse
import uk.co.quarator.nswapps.ablmodel.dataobjects.businesslayer.contentitems.ContentItem
import uk.co.quarator.nswapps.ablmodel.dataobjects.businesslayer.contentitems.ImageContainer
import uk.co.quarator.nswapps.presmapping.appcore.ModelToAppCoreMapper
import uk.co.quarator.nswapps.telemetry.model.MonitoringContext

/**
 * The gallery of a piece of content: each of its images with its caption is a page, opened at the
 * selected image (by its URL); a failure shows the error, whose button fetches again.
 */
class GalleryViewModel @Inject constructor(
    private val fetchBusinessResponseUseCase: FetchBusinessResponseUseCase,
    private val scheduler: RxJavaScheduler,
    private val modelToAppCoreMapper: ModelToAppCoreMapper,
) : ViewModel(), AppCoreUIStateHolder {

    /**
     * Holds at most the current fetch: fetch clears it first, which disposes a running one, so a
     * late older response cannot overwrite state.
     */
    private val disposables = CompositeDisposable()
    private val mutableState = MutableLiveData<Result<List<ContentItem>>>()
    val state: LiveData<Result<List<ContentItem>>> = mutableState

    /**
     * Saved by fetch for onEvent's refresh, and empty until fetch first runs.
     */
    private var contentId = ""
    private var selectedId = ""

    /**
     * The page of the selected image, once the content is shown.
     */
    var selectedPage = 0
        private set

    override val isRefreshing = MutableStateFlow(true)
    override val scrollToTop = MutableStateFlow(false)
    override val screenContentType = MutableStateFlow<ScreenContentType>(ScreenContentType.Empty)
    override val uiState: StateFlow<AppCoreScreenUIState> =
        combineFlowsToStateWithScope(isRefreshing, scrollToTop, screenContentType, viewModelScope)

    fun fetch(contentId: String, selectedId: String) {
        this.contentId = contentId
        this.selectedId = selectedId
        isRefreshing.value = true
        disposables.clear()
        // The use case's result is cast to ContentResponse inside map, so any other type ends as a
        // failure result, the same as a fetch error. The work runs on the io scheduler and state
        // is set on the ui one.
        disposables.add(
            fetchBusinessResponseUseCase.fetchContentItems(contentId, MonitoringContext.ARTICLE, false)
                .map { (it as ContentResponse).items }
                .subscribeOn(scheduler.io())
                .observeOn(scheduler.ui())
                .subscribe({ mutableState.value = Result.success(it) }, { mutableState.value = Result.failure(it) }),
        )
    }

    fun updateUIState(result: Result<List<ContentItem>>) {
        result.onSuccess { items ->
            val images = items.filterIsInstance<ImageContainer>()
            // When no URL matches, indexOfFirst gives -1, which is lifted to page 0: URLs [a, b,
            // c] with selectedId b give page 1, and with x give 0. It is set before
            // screenContentType changes because the screen reads it as the new pages arrive.
            selectedPage = images.indexOfFirst { it.image.source.url == selectedId }.coerceAtLeast(0)
            screenContentType.value = ScreenContentType.Loaded(modelToAppCoreMapper.map(images))
        }.onFailure {
            // A failure replaces any pages with a single full-screen error item built from the
            // throwable.
            screenContentType.value = ScreenContentType.LoadedFullscreen(listOf(modelToAppCoreMapper.createErrorData(it)))
        }
        isRefreshing.value = false
    }

    override fun onEvent(event: InteractionEvent) {
        if (event is OpenLinkEvent && event.link == RefreshLink) fetch(contentId, selectedId)
    }

    override fun onCleared() {
        super.onCleared()
        // Disposes a fetch still running, so it cannot set state after the view model is gone.
        disposables.clear()
    }
}
