/*
 * Turns the client's callback request into a suspending call. The response processor decodes the
 * body bytes as UTF-8, the success callback resumes with that text, and the error callback resumes
 * with a failed Result. Cancelling the coroutine cancels the client's task.
 */
package uk.co.quarator.android.editmytopics.network

import java.io.IOException
import kotlin.coroutines.resume
import kotlinx.coroutines.suspendCancellableCoroutine
import uk.co.quarator.httpclient.BBCHttpClient
import uk.co.quarator.httpclient.processors.BBCHttpResponseProcessor
import uk.co.quarator.httpclient.request.BBCHttpRequest

/**
 * Reads a URL's body as text through the app's HTTP client; a client error fails with an
 * IOException carrying its message.
 */
class NetworkServiceImpl(private val bbcHttpClient: BBCHttpClient) : NetworkService {

    override suspend fun getNetworkResponse(url: String): Result<String> = suspendCancellableCoroutine { continuation ->
        val request = BBCHttpRequest<String>().apply {
            this.url = url
            responseProcessor = BBCHttpResponseProcessor { String(it, Charsets.UTF_8) }
        }
        val task = bbcHttpClient.sendRequest(
            request,
            { continuation.resume(Result.success(it.responseData)) },
            { continuation.resume(Result.failure(IOException("${it.errorCode} ${it.message}"))) }
        )
        // Stops the request when a load or search is cancelled; resuming after cancellation has no
        // effect in suspendCancellableCoroutine.
        continuation.invokeOnCancellation { task.cancel() }
    }
}
