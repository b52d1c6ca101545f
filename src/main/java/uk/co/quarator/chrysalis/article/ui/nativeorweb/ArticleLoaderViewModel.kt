package uk.co.quarator.chrysalis.article.ui.nativeorweb

import android.app.Activity
import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import javax.inject.Inject
import kotlinx.coroutines.launch
import uk.co.quarator.chrysalis.core.network.DispatcherProvider
import uk.co.quarator.chrysalis.core.ratingprompt.RatingPromptService
import uk.co.quarator.chrysalis.core.service.ArticlePagerService
import uk.co.quarator.chrysalis.core.service.ViewContract
import uk.co.quarator.chrysalis.core.sharedpreferences.PreferencesRepository
import uk.co.quarator.nswapps.telemetry.model.MonitoringContext
import uk.co.quarator.nswapps.telemetry.service.MonitoringService
import uk.co.quarator.rubik.rubiktime.CurrentTime

/**
 * Loads one page of the article pager: as the business model for the AppCore renderer while the
 * new article screen is on, else as Rubik content; a page that can't be read is reported as an
 * invalid id. Viewing an article counts towards the rating prompt.
 */
class ArticleLoaderViewModel @Inject constructor(
    private val articlePagerService: ArticlePagerService,
    private val preferencesRepository: PreferencesRepository,
    private val ratingPromptService: RatingPromptService,
    private val currentTime: CurrentTime,
    private val monitoringService: MonitoringService,
    private val dispatcher: DispatcherProvider,
) : ViewModel() {

    private lateinit var pagerId: String
    private lateinit var articleId: String

    lateinit var state: LiveData<ViewContract>
        private set

    /**
     * A page that already holds a state (a restored page) is not fetched again.
     */
    fun load(pagerId: String, articleId: String) {
        this.pagerId = pagerId
        this.articleId = articleId
        state = articlePagerService.getArticleState(pagerId, articleId).state
        preferencesRepository.setArticleFirstViewedTime(currentTime.time())
        if (state.value == null) retry()
    }

    fun retry() = articlePagerService.fetchArticle(pagerId, articleId, preferencesRepository.isNewArticleScreenEnabled())

    fun onError(error: ViewContract.Error) {
        if (error == ViewContract.Error.OtherError) {
            viewModelScope.launch(dispatcher.io()) {
                monitoringService.reportInvalidPidError(pid = articleId, shareUrl = null, monitoringContext = MonitoringContext.ARTICLE)
            }
        }
    }

    fun maybeShowRatingPrompt(activity: Activity) {
        if (ratingPromptService.isRatingPromptRequired) {
            ratingPromptService.showAppRatingPrompt(activity)
        }
    }
}
