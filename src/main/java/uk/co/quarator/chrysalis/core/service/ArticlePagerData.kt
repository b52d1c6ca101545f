/*
 * Keeps article state in memory for each pager. Each pager, keyed by an id, owns a
 * CompositeDisposable for its running fetches and an insertion-ordered map from article id to
 * ArticleState. A pager must be added before pages are added to it or its disposables are read,
 * because those lookups use getValue and throw NoSuchElementException for an unknown pager.
 * setArticleState writes the LiveData with postValue, so it can be called from a background
 * thread, and it skips unknown ids. removePager clears the pager's disposables before dropping its
 * entry.
 */
package uk.co.quarator.chrysalis.core.service

import androidx.lifecycle.MutableLiveData
import io.reactivex.disposables.CompositeDisposable
import java.util.LinkedHashMap
import java.util.UUID
import java.util.concurrent.ConcurrentHashMap
import uk.co.quarator.nswapps.ablmodel.dataobjects.schema.Tracker

class ArticlePagerData {

    /**
     * A ConcurrentHashMap lets background fetch callbacks look up pagers while pagers are being
     * added or removed.
     */
    private val pagerStates: MutableMap<String, PagerState> = ConcurrentHashMap()

    private fun articleStatesFor(pagerId: String) = pagerStates.getValue(pagerId).articleStates

    fun addPage(pagerId: String, articleId: String): ArticleState {
        val data = MutableLiveData<ViewContract>()
        val articleState = ArticleState(articleId, data)
        // A repeated articleId replaces the earlier state, but the entry keeps its original
        // position in the map order.
        articleStatesFor(pagerId)[articleId] = articleState
        return articleState
    }

    /**
     * Passing an id that is already in use replaces that pager with a fresh, empty PagerState.
     */
    fun addPager(uuid: String = UUID.randomUUID().toString()): String {
        val id = uuid
        pagerStates[id] = PagerState(id)
        return id
    }

    fun getArticleState(pagerId: String, articleId: String) =
        articleStatesFor(pagerId).getValue(articleId)

    fun getDisposablesFor(pagerId: String) = pagerStates.getValue(pagerId).disposables


    fun removePager(pagerId: String) {
        // Clearing first disposes in-flight fetches. A callback already running may still reach
        // setArticleState for a pager that is gone, where it is ignored.
        pagerStates[pagerId]?.disposables?.clear()
        pagerStates.remove(pagerId)
    }

    fun setArticleState(
        pagerId: String,
        articleId: String,
        state: ViewContract,
        shareUrl: String?,
        trackers: List<Tracker> = listOf(),
        shareableItem: ShareableItem
    ) {
        // An unknown articleId or pagerId is silently ignored.
        pagerStates[pagerId]?.articleStates?.get(articleId)?.run {
            this.state.postValue(state)
            this.shareUrl = shareUrl
            this.trackers = trackers
            this.shareableItem = shareableItem
        }
    }

    /**
     * Position follows the order of addPage calls: after adding "a" and then "b", position 1
     * returns the state for "b". The values are copied into a new list on each call, and a
     * position out of range throws.
     */
    fun getArticleState(pagerId: String, position: Int) =
        articleStatesFor(pagerId).values.toList()[position]

    class ArticleState(
        val articleId: String,
        val state: MutableLiveData<ViewContract>
    ) {
        /**
         * These hold their defaults until a response arrives through setArticleState.
         */
        var shareUrl: String? = null
        var trackers = listOf<Tracker>()
        var shareableItem: ShareableItem = ShareableItem.CanNotShare
    }

    class PagerState(
        val pagerId: String
    ) {
        val disposables: CompositeDisposable = CompositeDisposable()
        val articleStates: LinkedHashMap<String, ArticleState> = linkedMapOf()
    }
}
