package uk.co.quarator.chrysalis.search.network

import java.io.IOException
import kotlin.coroutines.resume
import kotlinx.coroutines.suspendCancellableCoroutine
import uk.co.quarator.httpclient.BBCHttpClient
import uk.co.quarator.httpclient.processors.BBCHttpResponseProcessor
import uk.co.quarator.httpclient.request.BBCHttpRequest

/**
 * Fetches through the signed-in HTTP client; a failed request is an IOException with the client's
 * error code and message, and a cancelled wait cancels the request.
 */
class AuthNetworkServiceImpl(private val authBBCHttpClient: BBCHttpClient) : NetworkService {

    override suspend fun getNetworkResponse(url: String): Result<String> = suspendCancellableCoroutine { continuation ->
        val request = BBCHttpRequest<String>().also {
            it.url = url
            it.responseProcessor = BBCHttpResponseProcessor { body -> String(body, Charsets.UTF_8) }
        }
        val task = authBBCHttpClient.sendRequest(
            request,
            { continuation.resume(Result.success(it.responseData)) },
            { continuation.resume(Result.failure(IOException("${it.errorCode}: ${it.message}"))) }
        )
        continuation.invokeOnCancellation { task.cancel() }
    }
}
