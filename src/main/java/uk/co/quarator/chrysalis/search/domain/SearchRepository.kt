package uk.co.quarator.chrysalis.search.domain

import uk.co.quarator.rubik.plugin.cell.CellViewModel

/**
 * The cells of the results at a search address.
 */
interface SearchRepository {
    suspend fun search(url: String): List<CellViewModel>
}
