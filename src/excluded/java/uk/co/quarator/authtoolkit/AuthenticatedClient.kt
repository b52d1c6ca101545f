package uk.co.quarator.authtoolkit

import androidx.annotation.AnyThread
import androidx.annotation.WorkerThread

import uk.co.quarator.httpclient.BBCHttpClient
import uk.co.quarator.httpclient.BBCHttpClientResult
import uk.co.quarator.httpclient.BBCHttpTask
import uk.co.quarator.httpclient.request.BBCHttpRequest

/**
 * Main interface for making authenticated web requests.
 */
interface AuthenticatedClient : BBCHttpClient {
    /**
     * Start an asynchronous web [request].
     *
     * @param request the [BBCHttpRequest] to send.
     * @param requestWhenFlagpoleRed lambda that constructs the request in the event the flagpole is
     * red at the time of making the request.
     * @param success the callback to pass on success.
     * @param error the callback to pass on failure.
     * @param <RESPONSE_TYPE> the type of the response.
     * @return A [BBCHttpTask] for the running task or `null`.
     */
    @AnyThread
    fun <RESPONSE_TYPE> sendRequest(
        request: BBCHttpRequest<RESPONSE_TYPE>,
        requestWhenFlagpoleRed: () -> BBCHttpRequest<RESPONSE_TYPE>,
        success: BBCHttpClient.SuccessCallback<RESPONSE_TYPE>,
        error: BBCHttpClient.ErrorCallback
    ): BBCHttpTask?

    /**
     * Start an asynchronous web [request].
     *
     * @param request the [BBCHttpRequest] to send.
     * @param success the callback to pass on success.
     * @param error the callback to pass on failure.
     * @param <RESPONSE_TYPE> the type of the response.
     * @return A [BBCHttpTask] for the running task or `null`.
     */
    @AnyThread
    override fun <RESPONSE_TYPE> sendRequest(
        request: BBCHttpRequest<RESPONSE_TYPE>,
        success: BBCHttpClient.SuccessCallback<RESPONSE_TYPE>,
        error: BBCHttpClient.ErrorCallback
    ): BBCHttpTask?

    /**
     * Send a synchronous web [request].
     *
     * Make sure that you call this on a background thread.
     *
     * @param request the [BBCHttpRequest] to send.
     * @param requestWhenFlagpoleRed lambda that constructs the request in the event the flagpole is
     * red at the time of making the request.
     * @param <RESPONSE_TYPE> the type of the response.
     * @return the correctly typed response.
     */
    @WorkerThread
    @Deprecated(
        message = "We are deprecating makeRequest in upcoming feature releases. Please use sendRequest() instead.",
        replaceWith = ReplaceWith("sendRequest()"),
        level = DeprecationLevel.WARNING
    )
    fun <RESPONSE_TYPE> makeRequest(
        request: BBCHttpRequest<RESPONSE_TYPE>,
        requestWhenFlagpoleRed: () -> BBCHttpRequest<RESPONSE_TYPE>
    ): BBCHttpClientResult<RESPONSE_TYPE>

    /**
     * Send a synchronous web [request].
     *
     * Make sure that you call this on a background thread.
     *
     * @param request the [BBCHttpRequest] to send.
     * @param <RESPONSE_TYPE> the type of the response.
     * @return the correctly typed response.
     */
    @WorkerThread
    @Deprecated(
        message = "We are deprecating makeRequest in upcoming feature releases. Please use sendRequest() instead.",
        replaceWith = ReplaceWith("sendRequest()"),
        level = DeprecationLevel.WARNING
    )
    /**
     * This overrides BBCHttpClient.makeRequest. The deprecation warning shows on calls made
     * through an AuthenticatedClient reference, and sendRequest is the asynchronous replacement.
     */
    override fun <RESPONSE_TYPE> makeRequest(request: BBCHttpRequest<RESPONSE_TYPE>): BBCHttpClientResult<RESPONSE_TYPE>
}
