package uk.co.quarator.chrysalis.webbrowser.ui.webview

import android.app.Activity
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import uk.co.quarator.chrysalis.core.cookies.CookieService
import uk.co.quarator.chrysalis.core.ratingprompt.RatingPromptService
import uk.co.quarator.chrysalis.core.remoteresolver.domain.LinkSource
import uk.co.quarator.chrysalis.core.remoteresolver.domain.ResolveLinkParams
import uk.co.quarator.chrysalis.core.remoteresolver.domain.ResolveLinkUseCase
import uk.co.quarator.chrysalis.core.stats.searchauditshared.SearchTrackingPresenter
import uk.co.quarator.rubik.content.link.Link

/**
 * The app's web browser: each address the page opens is resolved into a link of the app, if it
 * is one; the page reached from a search is reported to the search audit.
 */
class WebViewViewModel(
    private val cookieService: CookieService,
    private val resolveLinkUseCase: ResolveLinkUseCase,
    private val ratingPromptService: RatingPromptService,
    private val searchTrackingPresenter: SearchTrackingPresenter
) : ViewModel() {

    /**
     * An address and the app's link for it; null when the resolver has none, so the page opens it.
     */
    data class ResolvedUrl(val url: String, val link: Link?)

    private val resolved = MutableSharedFlow<ResolvedUrl>(extraBufferCapacity = 1)
    val resolvedUrls: SharedFlow<ResolvedUrl> = resolved

    fun resolve(url: String) {
        viewModelScope.launch {
            val link = withContext(Dispatchers.IO) {
                runCatching { resolveLinkUseCase.execute(ResolveLinkParams(url, LinkSource.Web)).blockingFirst() }.getOrNull()
            }
            resolved.emit(ResolvedUrl(url, link))
        }
    }

    fun onPageOpened(searchResourceId: String?) {
        searchResourceId?.let { searchTrackingPresenter.trackUserSearchStep5(it, "web-view") }
    }

    fun maybeShowRatingPrompt(activity: Activity) {
        if (ratingPromptService.isRatingPromptRequired) {
            ratingPromptService.showAppRatingPrompt(activity)
        }
    }
}
