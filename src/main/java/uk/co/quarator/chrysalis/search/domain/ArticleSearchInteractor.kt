package uk.co.quarator.chrysalis.search.domain

import uk.co.quarator.chrysalis.core.util.URIEncoder
import uk.co.quarator.rubik.plugin.cell.CellViewModel

/**
 * Asks the article search service for the query as "q" and the first result's index as "start".
 */
class ArticleSearchInteractor(
    private val searchRepository: SearchRepository,
    private val searchConfigUseCase: SearchConfigUseCase,
    private val uriEncoder: URIEncoder,
) : ArticleSearchUseCase {

    override suspend fun search(query: String, start: Int): List<CellViewModel> {
        val url = searchConfigUseCase.getSearchUrl()
        val separator = if ('?' in url) '&' else '?'
        return searchRepository.search("$url${separator}q=${uriEncoder.encode(query)}&start=$start")
    }
}
