/*
 * Loads content items for an id through FetchContentUseCase and exposes the outcome to the UI as
 * LiveData states. Each fetch first sets Loading, then runs the use case on the io scheduler and
 * delivers a Fetched list or an Error on the main thread. Along the way, a side step stores the
 * latest response, posts its trackers and builds a share payload. checkForUpdates compares a fresh
 * result with that stored response and can only signal UpdateAvailable, leaving the shown list
 * untouched. All subscriptions share one CompositeDisposable, which is cleared with the ViewModel.
 */
package uk.co.quarator.rubik.baseui.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import java.io.IOException
import javax.inject.Inject
import uk.co.quarator.rubik.baseui.R
import uk.co.quarator.rubik.baseui.mapper.toScreenMetadata
import uk.co.quarator.rubik.baseui.plugin.menu.share.ShareMenuPlugin
import uk.co.quarator.rubik.baseui.util.OnActiveLiveData
import uk.co.quarator.rubik.content.Content
import uk.co.quarator.rubik.content.link.Tracker
import uk.co.quarator.rubik.content.usecase.ContentResponse
import uk.co.quarator.rubik.content.usecase.FetchContentUseCase
import uk.co.quarator.rubik.content.usecase.Request
import uk.co.quarator.rubik.uiaction.MultiArticleData
import uk.co.quarator.rubik.uiaction.Screen

class ContentViewModel @Inject constructor(
    private val contentUseCase: FetchContentUseCase
) : ViewModel() {
    private val mutableResponse = MutableLiveData<ViewContract>()
    private val disposables = CompositeDisposable()

    /**
     * Set by getContentResponse and reused by every later fetchContent call, refreshes included,
     * until it is replaced; it stays null if no options were ever given.
     */
    var requestOptions: Request.Options? = null
    /**
     * Only receives a new list when it differs from the current one, as checked in updateTrackers.
     */
    private val trackersLiveData = OnActiveLiveData<List<Tracker>>()

    var response: LiveData<ViewContract> = mutableResponse
    val trackers: LiveData<List<Tracker>> = trackersLiveData

    val contents: List<Content>?
        get() = contentResponse?.items

    val title: String?
        get() = contentResponse?.metadata?.name

    /**
     * Represents the latest response obtained from the network request for further reference.
     */
    private var contentResponse: ContentResponse? = null
    private val mutableSharePayload = MutableLiveData<ShareMenuPlugin.Payload>()
    val sharePayload: LiveData<ShareMenuPlugin.Payload> = mutableSharePayload
    /**
     * Set to true by refreshResponse; getContentResponse leaves it as it is.
     */
    var viewRefreshing = false

    override fun onCleared() {
        disposables.clear()
    }

    fun getContentResponse(id: String, requestOptions: Request.Options? = null) {
        // Set synchronously before subscribing, so observers always see Loading before any result
        // or error from this request.
        mutableResponse.value = ViewContract.Loading
        this.requestOptions = requestOptions
        fetchContent(Request(id))
    }

    fun refreshResponse(id: String) {
        mutableResponse.value = ViewContract.Loading
        viewRefreshing = true
        fetchContent(Request(id))
    }

    fun checkForUpdates(id: String) {
        disposables.add(
            contentUseCase.fetchContentItems(Request(id))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ response ->
                    contentResponse?.let {
                        // Uses list equality, so only a differing item list raises
                        // UpdateAvailable; if nothing has been fetched yet, contentResponse is
                        // null and the check does nothing.
                        if (it.items != response.items) {
                            mutableResponse.value = ViewContract.UpdateAvailable
                        }
                    }
                }, this::handleError)
        )
    }

    private fun fetchContent(contentRequest: Request) {
        disposables.add(
            contentUseCase.fetchContentItems(contentRequest, requestOptions)
                .doOnNext { it ->
                    contentResponse = it
                    // doOnNext sits before observeOn, so it runs on the io thread; that is why
                    // updateTrackers and postSharePayload use postValue rather than setting value
                    // directly.
                    updateTrackers(it.trackers)
                    postSharePayload(it, contentRequest.id)
                }
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    mutableResponse.value = ViewContract.Fetched(it.items)
                }, this::handleError)
        )
    }

    private fun postSharePayload(contentResponse: ContentResponse, contentId: String) {
        mutableSharePayload.postValue(
            ShareMenuPlugin.Payload(
                Screen.Article(contentId, toScreenMetadata(contentResponse.trackers), MultiArticleData.empty()),
                contentId, contentResponse.metadata.shareUrl, contentResponse.metadata.name
            )
        )
    }

    private fun updateTrackers(value: List<Tracker>) {
        // An equal tracker list, by equals, is not posted again, so tracker observers fire only on
        // real changes.
        if (trackers.value != value) {
            trackersLiveData.postValue(value)
        }
    }

    /**
     * An IOException maps to the network message; any other throwable, or null, maps to the
     * generic message.
     */
    fun handleError(error: Throwable?) {
        when (error) {
            is IOException -> {
                mutableResponse.value = ViewContract.Error(R.string.error_network)
            }
            else -> {
                mutableResponse.value = ViewContract.Error(R.string.error_other)
            }
        }
    }

    sealed class ViewContract {
        data class Fetched(var contentData: List<Content>) : ViewContract()
        data class Error(val messageId: Int) : ViewContract()
        object Loading : ViewContract()
        object UpdateAvailable : ViewContract()
    }
}
