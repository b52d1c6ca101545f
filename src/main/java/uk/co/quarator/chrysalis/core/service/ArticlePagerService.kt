/*
 * Runs article fetches for pagers whose state lives in a private ArticlePagerData. A caller
 * registers a pager, registers its pages by content id, then calls fetchArticle for each page; a
 * flag chooses between the business-response use case and the Rubik use case. Each fetch posts
 * Loading when it is subscribed and runs on the io scheduler. The response or error is then mapped
 * into a ViewContract, a share URL, trackers and a ShareableItem, which are written through
 * updateArticleState. Subscriptions go into the pager's CompositeDisposable, so pagerRemoved
 * disposes any fetch still running.
 */
package uk.co.quarator.chrysalis.core.service

import java.io.IOException
import timber.log.Timber
import uk.co.quarator.chrysalis.ablinteractor.FetchBusinessResponseUseCase
import uk.co.quarator.chrysalis.ablinteractor.FetchRubikContentUseCase
import uk.co.quarator.chrysalis.core.network.RxJavaScheduler
import uk.co.quarator.chrysalis.core.service.ShareableItem.CanNotShare
import uk.co.quarator.chrysalis.core.service.ShareableItem.CanShare
import uk.co.quarator.chrysalis.core.service.ViewContract.Error.NetworkError
import uk.co.quarator.chrysalis.core.service.ViewContract.Error.OtherError
import uk.co.quarator.chrysalis.core.service.ViewContract.FetchedAppCore
import uk.co.quarator.chrysalis.core.service.ViewContract.FetchedRubik
import uk.co.quarator.chrysalis.core.service.ViewContract.Loading
import uk.co.quarator.nswapps.ablmodel.dataobjects.businesslayer.ContentResponse
import uk.co.quarator.nswapps.ablmodel.dataobjects.businesslayer.ResolverResponse
import uk.co.quarator.nswapps.ablmodel.dataobjects.businesslayer.StandardResponseModel
import uk.co.quarator.nswapps.schema2rubik.ContentResponseRubik
import uk.co.quarator.nswapps.schema2rubik.ResolverResponseRubik
import uk.co.quarator.nswapps.schema2rubik.RubikBaseResponse
import uk.co.quarator.nswapps.telemetry.model.MonitoringContext
import uk.co.quarator.rubik.content.link.Tracker
import uk.co.quarator.rubik.rubiktime.CurrentTime

class ArticlePagerService(
    private val contentUseCase: FetchRubikContentUseCase,
    private val businessContentUseCase: FetchBusinessResponseUseCase,
    private val scheduler: RxJavaScheduler,
    private val currentTime: CurrentTime
) {
    /**
     * Call this after registerPager with the same id, because addPage throws for an unknown pager.
     * The array order becomes the position order used by getArticleState(pagerId, position).
     */
    fun registerAllPages(pagerId: String, contentIds: Array<String>) {
        contentIds.forEach {
            pagerData.addPage(pagerId, it)
        }
    }

    /**
     * This is initialised during construction, before any method can run, even though it is
     * declared below registerAllPages.
     */
    private val pagerData: ArticlePagerData = ArticlePagerData()
    /**
     * Returns a random UUID string, which callers use as the pager id in every later call.
     */
    fun registerPager(): String {
        return pagerData.addPager()
    }

    /**
     * Reusing an id that is already registered replaces that pager and discards its registered
     * pages.
     */
    fun registerPager(uuid: String): String {
        return pagerData.addPager(uuid)
    }

    fun getArticleState(pagerId: String, articleId: String): ArticlePagerData.ArticleState {
        return pagerData.getArticleState(pagerId, articleId)
    }

    fun getArticleState(pagerId: String, position: Int): ArticlePagerData.ArticleState {
        return pagerData.getArticleState(pagerId, position)
    }

    /**
     * When the flag is true the business-response path runs; otherwise the Rubik path runs. Both
     * paths write into the same ArticleState.
     */
    fun fetchArticle(pagerId: String, articleId: String, isDevFeatureFlagEnabled: Boolean) {
        if (isDevFeatureFlagEnabled) {
            fetchArticleForBusiness(pagerId, articleId)
        } else {
            fetchArticleForRubik(pagerId, articleId)
        }
    }

    fun fetchArticleForRubik(pagerId: String, articleId: String) {
        // getDisposablesFor throws if the pager was never registered or has already been removed,
        // so a fetch after pagerRemoved fails here before anything is subscribed.
        val disposables = pagerData.getDisposablesFor(pagerId)
        // Loading is posted when the subscription starts, before any result arrives. The result
        // and error callbacks run on an io thread, so the UI only sees the update through
        // postValue in setArticleState.
        val subscription = contentUseCase.fetchContentItems(articleId, true, MonitoringContext.ARTICLE)
            .doOnSubscribe { onRubikLoading(pagerId, articleId) }
            .subscribeOn(scheduler.io())
            .observeOn(scheduler.io())
            .subscribe(
                { onRubikResponse(pagerId, articleId, it) },
                { onRubikError(pagerId, articleId, it) }
            )

        // Adding the subscription to the pager's CompositeDisposable ties the request to the
        // pager's lifetime, and removePager clears it.
        disposables.add(subscription)
    }

    private fun fetchArticleForBusiness(pagerId: String, articleId: String) {
        val disposables = pagerData.getDisposablesFor(pagerId)
        val subscription =
            businessContentUseCase.fetchContentItems(articleId, MonitoringContext.ARTICLE, true)
                .doOnSubscribe { onStandardLoading(pagerId, articleId) }
                .subscribeOn(scheduler.io())
                .observeOn(scheduler.io())
                .subscribe(
                    { onStandardResponse(pagerId, articleId, it) },
                    { onStandardError(pagerId, articleId, it) }
                )

        disposables.add(subscription)
    }

    private fun onRubikLoading(pagerId: String, articleId: String) {
        updateArticleState(pagerId, articleId, Loading, null, emptyList())
    }

    private fun onStandardLoading(pagerId: String, articleId: String) {
        updateArticleState(pagerId, articleId, Loading, null, emptyList())
    }

    /**
     * A response of any type other than the two matched here falls through the when and leaves the
     * article at Loading.
     */
    private fun onRubikResponse(pagerId: String, articleId: String, model: RubikBaseResponse) {
        when (model) {
            is ContentResponseRubik -> {
                // For example, shareUrl "u" with name "n" gives CanShare("n", "u"), while a null
                // shareUrl gives CanNotShare.
                val shareable = model.metadata.shareUrl?.let {
                    CanShare(model.metadata.name, it)
                } ?: CanNotShare
                updateArticleState(
                    pagerId,
                    articleId,
                    toRubikViewContract(model),
                    model.metadata.shareUrl,
                    model.trackers,
                    shareable
                )
            }
            is ResolverResponseRubik -> {
                // Resolver responses carry no share URL, so shareableItem takes the CanNotShare
                // default. The trackers built from the payloads are the same ones placed inside
                // the ResolvedLink contract.
                updateArticleState(
                    pagerId = pagerId,
                    articleId = articleId,
                    state = toRubikViewContract(model),
                    shareUrl = null,
                    trackers = toSchemaTrackersRubik(model.resolvedLink.payloads)
                )
            }
        }
    }

    /**
     * This follows the same shape as onRubikResponse, but for a resolver response the stored
     * trackers are left empty, even though toViewContract still puts them inside ResolvedLink.
     */
    private fun onStandardResponse(pagerId: String, articleId: String, model: StandardResponseModel) {
        when (model) {
            is ContentResponse -> {
                val shareable = model.metadata.shareUrl?.let {
                    CanShare(model.metadata.name, it)
                } ?: CanNotShare
                updateArticleState(
                    pagerId,
                    articleId,
                    toViewContract(model),
                    model.metadata.shareUrl,
                    toSchemaTrackers(model.trackers),
                    shareable
                )
            }
            is ResolverResponse -> {
                updateArticleState(
                    pagerId = pagerId,
                    articleId = articleId,
                    state = toViewContract(model),
                    shareUrl = null,
                    trackers = emptyList()
                )
            }
        }
    }
    
    private fun onRubikError(
        pagerId: String,
        articleId: String,
        throwable: Throwable
    ) {
        // An IOException maps to NetworkError and anything else to OtherError. The share URL,
        // trackers and share option are reset.
        updateArticleState(pagerId, articleId, toErrorContract(throwable), null, emptyList())
    }

    private fun onStandardError(
        pagerId: String,
        articleId: String,
        throwable: Throwable
    ) {
        updateArticleState(pagerId, articleId, toErrorContract(throwable), null, emptyList())
    }

    fun pagerRemoved(pagerId: String) {
        pagerData.removePager(pagerId)
    }

    /**
     * Unlike updateArticleState, this uses getValue, so an unknown pager or content id throws.
     * Only the LiveData changes; shareUrl, trackers and shareableItem keep their earlier values.
     */
    fun setErrorFor(pagerId: String, contentId: String, error: Throwable) {
        val errorToSet = toErrorContract(error)
        pagerData.getArticleState(pagerId, contentId).state.postValue(errorToSet)
    }

    private fun toErrorContract(throwable: Throwable): ViewContract.Error =
        when (throwable) {
            is IOException -> NetworkError
            else -> OtherError
        }

    /**
     * Null entries are dropped and type and payload are copied: a list [t1, null, t2] becomes two
     * schema Trackers.
     */
    private fun toSchemaTrackers(trackers: List<uk.co.quarator.nswapps.ablmodel.dataobjects.businesslayer.support.Tracker?>): List<uk.co.quarator.nswapps.ablmodel.dataobjects.schema.Tracker> {
        return trackers.mapNotNull { tracker ->
            tracker?.run { uk.co.quarator.nswapps.ablmodel.dataobjects.schema.Tracker(type, payload) }
        }
    }

    /**
     * The payloads field of each Rubik tracker becomes the payload of the schema Tracker, and the
     * input order is kept.
     */
    private fun toSchemaTrackersRubik(payloads: List<Tracker>): MutableList<uk.co.quarator.nswapps.ablmodel.dataobjects.schema.Tracker> {
        return arrayListOf<uk.co.quarator.nswapps.ablmodel.dataobjects.schema.Tracker>().apply {
            payloads.forEach { tracker ->
                add(
                    uk.co.quarator.nswapps.ablmodel.dataobjects.schema.Tracker(
                        type = tracker.type,
                        payload = tracker.payloads
                    )
                )
            }
        }
    }

    /**
     * The else branch logs the unhandled class and throws. Both callers invoke this only inside
     * branches already matched to the two handled types. Content is stamped with currentTime at
     * the moment it is mapped.
     */
    private fun toRubikViewContract(rubikResponse: RubikBaseResponse): ViewContract {
        return when (rubikResponse) {
            is ContentResponseRubik -> FetchedRubik(
                rubikResponse.items,
                currentTime.time()
            )
            is ResolverResponseRubik -> {
                ViewContract.ResolvedLink(
                    rubikResponse.resolvedLink.destination.uri,
                    toSchemaTrackersRubik(rubikResponse.resolvedLink.payloads)
                )
            }
            else -> {
                Timber.e("This RubikBaseResponse implementation (${rubikResponse::class.java}) is not handled by this method. Please handle it. ")
                throw RuntimeException()
            }
        }
    }

    /**
     * The resolver destination here is resolvedLink.id, whereas the Rubik path uses
     * destination.uri.
     */
    private fun toViewContract(standardResponseModel: StandardResponseModel): ViewContract {
        return when (standardResponseModel) {
            is ContentResponse -> FetchedAppCore(
                standardResponseModel.items,
                currentTime.time()
            )
            is ResolverResponse -> ViewContract.ResolvedLink(
                standardResponseModel.resolvedLink.id,
                toSchemaTrackers(standardResponseModel.resolvedLink.trackers)
            )
            else -> {
                Timber.e("This StandardResponseModel implementation (${standardResponseModel::class.java}) is not handled by this method. Please handle it. ")
                throw RuntimeException()
            }
        }
    }

    /**
     * Because shareableItem defaults to CanNotShare, any loading, error or resolver update clears
     * an earlier share option. setArticleState drops the update if the pager or article has been
     * removed.
     */
    private fun updateArticleState(
        pagerId: String,
        articleId: String,
        state: ViewContract,
        shareUrl: String?,
        trackers: List<uk.co.quarator.nswapps.ablmodel.dataobjects.schema.Tracker>,
        shareableItem: ShareableItem = CanNotShare
    ) = pagerData.setArticleState(
        pagerId = pagerId,
        articleId = articleId,
        state = state,
        shareUrl = shareUrl,
        trackers = trackers,
        shareableItem = shareableItem
    )
}
