package uk.co.quarator.chrysalis.search.network

import java.io.IOException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import uk.co.quarator.httpclient.BBCHttpClient
import uk.co.quarator.httpclient.processors.BBCHttpResponseProcessor
import uk.co.quarator.httpclient.request.BBCHttpRequest

/**
 * Fetches through the signed-in HTTP client, off the main thread; a failed request is an
 * IOException with the client's error code and message.
 */
class AuthNetworkServiceImpl(private val authBBCHttpClient: BBCHttpClient) : NetworkService {

    override suspend fun getNetworkResponse(url: String): Result<String> = withContext(Dispatchers.IO) {
        val request = BBCHttpRequest<String>().also {
            it.url = url
            it.responseProcessor = BBCHttpResponseProcessor { body -> String(body, Charsets.UTF_8) }
        }
        val result = authBBCHttpClient.makeRequest(request)
        result.response?.let { Result.success(it.responseData) }
            ?: Result.failure(IOException("${result.error.errorCode}: ${result.error.message}"))
    }
}
