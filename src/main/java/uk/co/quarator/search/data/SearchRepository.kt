package uk.co.quarator.search.data

import kotlinx.coroutines.flow.Flow
import uk.co.quarator.search.models.QueryResult

/**
 * The results of query from offset on: one page, or a Failure.
 */
interface SearchRepository {
    fun getSearchResults(query: String, offset: Int): Flow<Result<QueryResult>>
}
