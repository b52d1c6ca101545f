package uk.co.quarator.chrysalis.search.network

/**
 * The body of the answer to a GET of url, or why there is none.
 */
interface NetworkService {
    suspend fun getNetworkResponse(url: String): Result<String>
}
