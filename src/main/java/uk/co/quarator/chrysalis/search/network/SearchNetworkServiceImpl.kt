package uk.co.quarator.chrysalis.search.network

import java.util.concurrent.CountDownLatch
import uk.co.quarator.httpclient.BBCHttpClient
import uk.co.quarator.httpclient.BBCHttpClientError
import uk.co.quarator.httpclient.processors.BBCHttpResponseProcessor
import uk.co.quarator.httpclient.request.BBCHttpRequest
import uk.co.quarator.search.remote.Failure
import uk.co.quarator.search.remote.Request
import uk.co.quarator.search.remote.Response

/**
 * Sends the search library's requests through the signed-in HTTP client and waits for the outcome
 * (so not on the main thread, where the client reports it). A refused status is a ServerFailure
 * with its code; no answer (no connection, timeout) is a NoNetworkFailure; any other client error
 * is a ServerFailure.
 */
class SearchNetworkServiceImpl(private val authBBCHttpClient: BBCHttpClient) : SearchNetworkService {

    override fun makeSearchRequest(request: Request): Result<Response> {
        var result: Result<Response>? = null
        val done = CountDownLatch(1)
        authBBCHttpClient.sendRequest(
            BBCHttpRequest<ByteArray>().also {
                it.url = request.url
                it.responseProcessor = BBCHttpResponseProcessor { body -> body }
            },
            { result = Result.success(Response(it.rawResponseBody, it.headers)); done.countDown() },
            { result = Result.failure(it.toFailure()); done.countDown() }
        )
        done.await()
        return result!!
    }

    private fun BBCHttpClientError.toFailure(): Failure {
        val cause = Exception("$errorCode: $message")
        return when {
            response != null -> Failure.ServerFailure(cause, response.responseCode)
            errorCode in NO_ANSWER_CODES -> Failure.NoNetworkFailure(cause)
            else -> Failure.ServerFailure(cause)
        }
    }

    private companion object {
        /** IOException, interrupted, failed execution, timed out */
        val NO_ANSWER_CODES = setOf(1010, 1012, 1013, 1060)
    }
}
