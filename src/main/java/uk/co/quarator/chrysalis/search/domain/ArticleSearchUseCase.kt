package uk.co.quarator.chrysalis.search.domain

import uk.co.quarator.rubik.plugin.cell.CellViewModel

/**
 * One page of the articles that match query, from the 1-based result index start on.
 */
interface ArticleSearchUseCase {
    suspend fun search(query: String, start: Int): List<CellViewModel>
}
