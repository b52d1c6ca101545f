package uk.co.quarator.search.remote

/**
 * The host app's HTTP access for search queries: the answer, or a [Failure].
 */
interface SearchGateway {
    suspend fun makeRequest(request: Request): Result<Response>
}
