/*
 * Serves search pages to the search domain. search fetches the given url through the colca
 * repository and maps the RawSearchResponse into cells with ArticleSearchResponseMapper. The url
 * is passed to the repository unchanged as its key.
 */
package uk.co.quarator.chrysalis.search.data

import uk.co.quarator.chrysalis.colca.core.Repository
import uk.co.quarator.chrysalis.colca.source.okhttp.FetchOptions
import uk.co.quarator.chrysalis.core.asCoroutine
import uk.co.quarator.chrysalis.core.remoteresolver.domain.RemoteRepository
import uk.co.quarator.chrysalis.search.domain.SearchRepository
import uk.co.quarator.chrysalis.search.model.RawSearchResponse
import uk.co.quarator.rubik.plugin.cell.CellViewModel

/**
 * Fetches a page of results, never from a cache, and maps them to cells.
 */
class SearchRepositoryImpl(
    private val repository: Repository<String, FetchOptions, RawSearchResponse>,
    private val mapper: ArticleSearchResponseMapper,
    remoteRepository: RemoteRepository,
) : SearchRepository {

    /**
     * The options come from a builder with nothing set, and mapping starts only after asCoroutine
     * yields the fetched response.
     */
    override suspend fun search(url: String): List<CellViewModel> =
        mapper.map(repository.fetch(url, FetchOptions.Builder().createFetchOptions()).asCoroutine())
}
