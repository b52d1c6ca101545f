package uk.co.quarator.android.editmytopics.network

/**
 * Reads the body at a URL; a failed request or a response that is not a success is a failure.
 */
interface NetworkService {
    suspend fun getNetworkResponse(url: String): Result<String>
}
