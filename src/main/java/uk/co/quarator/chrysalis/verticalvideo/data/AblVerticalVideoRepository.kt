/*
 * Loads portrait video stories for a URL, trying the network repository first and falling back to
 * the asset repository when the network fetch errors. The response is cast to ContentResponse, and
 * only its VideoPortraitStory items are kept and mapped to rubik entities.
 */
package uk.co.quarator.chrysalis.verticalvideo.data

import io.reactivex.Observable
import timber.log.Timber
import uk.co.quarator.chrysalis.colca.core.NoOptions
import uk.co.quarator.chrysalis.colca.core.Repository
import uk.co.quarator.chrysalis.colca.source.okhttp.FetchOptions
import uk.co.quarator.chrysalis.verticalvideo.domain.VerticalVideoRepository
import uk.co.quarator.nswapps.ablmodel.dataobjects.schema.BaseResponse
import uk.co.quarator.nswapps.ablmodel.dataobjects.schema.ContentResponse
import uk.co.quarator.nswapps.ablmodel.dataobjects.schema.contentitems.VideoPortraitStory
import uk.co.quarator.nswapps.schema2rubik.mapping.toEntity

class AblVerticalVideoRepository(
    private val networkRepository: Repository<String, FetchOptions, BaseResponse>,
    private val assetRepository: Repository<String, NoOptions, BaseResponse>
) : VerticalVideoRepository {

    /**
     * A network error is logged and then replaced by the asset fetch. An asset error is logged and
     * still reaches subscribers. Errors raised in the two map steps come after both log calls and
     * pass downstream unlogged.
     */
    override fun fetch(url: String): Observable<List<uk.co.quarator.rubik.content.VideoPortraitStory>> =
        networkRepository.fetch(url, FetchOptions.Builder().createFetchOptions())
            .doOnError(::logNetworkError)
            .onErrorResumeNext(assetRepository.fetch(url, NoOptions()))
            .doOnError(::logAssetError)
            .map(::extractItems)
            .map(::mapToEntities)

    private fun logNetworkError(e: Throwable) {
        Timber.e(e, "networkRepository error")
    }

    private fun logAssetError(e: Throwable) {
        Timber.e(e, "assetRepository error")
    }

    /**
     * Any other BaseResponse subtype makes this cast throw ClassCastException, which reaches
     * subscribers as a stream error.
     */
    private fun extractItems(response: BaseResponse) = (response as ContentResponse).items

    /**
     * Items of other types are dropped, so a response with no VideoPortraitStory items yields an
     * empty list, not an error.
     */
    private fun mapToEntities(items: List<*>): List<uk.co.quarator.rubik.content.VideoPortraitStory> =
        items.filterIsInstance<VideoPortraitStory>().map { it.toEntity() }
}
