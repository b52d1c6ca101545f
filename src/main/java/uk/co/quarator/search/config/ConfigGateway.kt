package uk.co.quarator.search.config

import uk.co.quarator.search.remote.Request
import uk.co.quarator.search.remote.Response

/**
 * The host app's HTTP access for the search service's config: the answer, or a Failure.
 */
interface ConfigGateway {
    suspend fun makeRequest(request: Request): Result<Response>
}
