package uk.co.quarator.chrysalis.search.network

import uk.co.quarator.search.remote.Request
import uk.co.quarator.search.remote.Response

/**
 * Makes the search library's requests for the app, on the calling thread.
 */
interface SearchNetworkService {
    fun makeSearchRequest(request: Request): Result<Response>
}
