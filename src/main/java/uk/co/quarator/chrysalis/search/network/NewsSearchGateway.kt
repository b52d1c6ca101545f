package uk.co.quarator.chrysalis.search.network

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import uk.co.quarator.chrysalis.search.ui.SearchViewModel
import uk.co.quarator.search.remote.Request
import uk.co.quarator.search.remote.Response
import uk.co.quarator.search.remote.SearchGateway

/**
 * The search library's queries, made by the app's search view model off the main thread.
 */
class NewsSearchGateway(private val searchViewModel: SearchViewModel) : SearchGateway {
    override suspend fun makeRequest(request: Request): Result<Response> =
        withContext(Dispatchers.IO) { searchViewModel.makeSearchRequest(request) }
}
