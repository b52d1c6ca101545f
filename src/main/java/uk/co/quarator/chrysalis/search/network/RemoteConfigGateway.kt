package uk.co.quarator.chrysalis.search.network

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import uk.co.quarator.chrysalis.search.ui.SearchViewModel
import uk.co.quarator.search.config.ConfigGateway
import uk.co.quarator.search.remote.Request
import uk.co.quarator.search.remote.Response

/**
 * The search library's config requests, made by the app's search view model off the main thread.
 */
class RemoteConfigGateway(private val searchViewModel: SearchViewModel) : ConfigGateway {
    override suspend fun makeRequest(request: Request): Result<Response> =
        withContext(Dispatchers.IO) { searchViewModel.makeSearchRequest(request) }
}
