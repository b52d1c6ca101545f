/*
 * Ties an article pager to a pager service by id and reports swipe analytics. The pager id is
 * either restored from saved state or issued by the service inside registerAllPages, which
 * registers the pager and its content ids once per view model. getPagerId and the page lookups
 * need that id to be set first. The id is written to and read back from the saved-state Bundle so
 * a recreated screen reuses the same pager, and onCleared tells the service the pager is gone.
 */
package uk.co.quarator.chrysalis.article.ui.pager

import android.os.Bundle
import androidx.lifecycle.ViewModel
import javax.inject.Inject
import uk.co.quarator.analytics.core.TrackingService
import uk.co.quarator.chrysalis.core.service.ArticlePagerService
import uk.co.quarator.chrysalis.core.service.ShareableItem
import uk.co.quarator.chrysalis.core.track.trackUserActionAtiV2
import uk.co.quarator.chrysalis.core.util.OpenForTesting

@OpenForTesting
class ArticlePagerViewModel @Inject constructor(
    private val articlePagerService: ArticlePagerService,
    private val trackingService: TrackingService
) : ViewModel() {

    private var pagerId: String? = null
    /**
     * Guards registerAllPages so the service sees one registration per view model instance, even
     * if it is called again.
     */
    private var pagerRegistered = false

    fun getPagerId(): String = pagerId ?: throw RuntimeException("Pager id is not set")

    fun getShareableItemForPosition(position: Int): ShareableItem =
        articlePagerService.getArticleState(getPagerId(), position).shareableItem

    override fun onCleared() {
        super.onCleared()
        articlePagerService.pagerRemoved(getPagerId())
    }

    fun onRestoreState(bundle: Bundle?) {
        // A missing Bundle or a missing key leaves pagerId unchanged.
        bundle?.getString(SAVED_STATE_KEY_PAGER_ID)?.let { pagerId = it }
    }

    fun onSaveState(bundle: Bundle) {
        pagerId?.let {
            bundle.putString(SAVED_STATE_KEY_PAGER_ID, it)
        }
    }

    fun registerAllPages(contentIds: Array<String>) {
        if (!pagerRegistered) {
            // A restored pager id is re-registered; otherwise the service hands out a new one
            if (pagerId != null) {
                articlePagerService.registerPager(getPagerId())
            } else {
                pagerId = articlePagerService.registerPager()
            }

            articlePagerService.registerAllPages(getPagerId(), contentIds)
            pagerRegistered = true
        }
    }

    fun sendUserSwipeEvent(swipeEventCategory: String, swipeEventAction: String) {
        // An event is dropped without tracking when either value is empty.
        if (swipeEventCategory.isNotEmpty() && swipeEventAction.isNotEmpty()) {
            val customProperties = mapOf(
                KEY_EVENT_CATEGORY to swipeEventCategory,
                KEY_EVENT_ACTION to swipeEventAction
            )
            trackingService.trackUserActionAtiV2(customProperties)
        }
    }

    companion object {
        private const val SAVED_STATE_KEY_PAGER_ID = "uk.co.quarator.chrysalis.article.ui.pager.pagerId"
        private const val KEY_EVENT_CATEGORY = "event_category"
        private const val KEY_EVENT_ACTION = "event_action"
    }
}
