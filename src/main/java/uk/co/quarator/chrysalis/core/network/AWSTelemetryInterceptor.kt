/*
 * Passes every OkHttp request through unchanged. When the status code falls outside 0..200, it
 * reports an invalid-status event to MonitoringService, plus an empty-response event if the body
 * is null. Each report runs in a fire-and-forget coroutine on Dispatchers.IO with a ten-second
 * limit, so intercept returns without waiting for it. No events are sent when the request URL
 * cannot be converted to java.net.URL, and every event uses the ALL_NEWS context.
 */
package uk.co.quarator.chrysalis.core.network

import java.net.URL
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withTimeout
import okhttp3.HttpUrl
import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response
import timber.log.Timber
import uk.co.quarator.nswapps.telemetry.model.HttpMethod
import uk.co.quarator.nswapps.telemetry.model.MonitoringContext
import uk.co.quarator.nswapps.telemetry.model.MonitoringEvent
import uk.co.quarator.nswapps.telemetry.service.MonitoringService

/**
 * Interceptor that reports failed or empty HTTP responses to the [MonitoringService].
 */

class AWSTelemetryInterceptor(private val monitoringService: MonitoringService) : Interceptor {

    /**
     * This limit applies to each event send and becomes 10 000 ms at the withTimeout call.
     */
    private val timeoutSeconds: Long = 10

    fun reportEmptyResponse(
        requestUrl: URL,
        requestMethod: HttpMethod,
        monitoringContext: MonitoringContext
    ) {
        val response = MonitoringEvent.HttpError.EmptyResponse(
            requestUrl,
            requestMethod,
            monitoringContext
        )
        // A new scope is created for each report, so the send is not tied to the request's
        // lifetime. withTimeout cancels the send if it exceeds the limit.
        CoroutineScope(Dispatchers.IO).launch {
            withTimeout(TimeUnit.SECONDS.toMillis(timeoutSeconds)) {
                monitoringService.sendMonitoringEvent(response)
            }
        }
    }

    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val response = chain.proceed(request)
        val responseCode = response.code
        // The range is inclusive: 200 is not reported, while 201, 204, 304 and 404 all are.
        if (responseCode !in 0..200) {
            // A null URL skips the block, so neither event is sent.
            toUrl(request.url)?.let { requestUrl ->
                val monitoringContext = MonitoringContext.ALL_NEWS
                reportInvalidStatusCode(requestUrl, request, responseCode, monitoringContext)
                // A null body is checked only for codes outside 0..200, so an empty 200 response
                // is never reported.
                if (response.body == null) {
                    val requestMethod = toHttpMethod(request.method)
                    reportEmptyResponse(requestUrl, requestMethod, monitoringContext)
                }
            }
        }
        return response
    }

    /**
     * Reports an HTTP status code outside the range 0-200.
     * Any statuses that are below 0 or exceed a status code of 200 will be reported.
     */
    fun reportInvalidStatusCode(
        requestUrl: URL,
        request: Request,
        responseCode: Int,
        monitoringContext: MonitoringContext
    ) {
        val monitoringEvent = MonitoringEvent.HttpError.InvalidStatusCode(
            requestUrl,
            toHttpMethod(request.method),
            responseCode,
            monitoringContext
        )
        CoroutineScope(Dispatchers.IO).launch {
            withTimeout(TimeUnit.SECONDS.toMillis(timeoutSeconds)) {
                monitoringService.sendMonitoringEvent(monitoringEvent)
            }
        }
    }

    private fun toUrl(httpUrl: HttpUrl): URL? {
        return try {
            return httpUrl.toUrl()
        } catch (e: Exception) {
            Timber.e(e, "Could not convert HttpUrl to Url. Malformed URL: $httpUrl")
            null
        }
    }

    /**
     * Matching is case-sensitive, and any other method, such as PUT or PATCH, maps to UNKNOWN.
     */
    private fun toHttpMethod(method: String): HttpMethod {
        return when (method) {
            "GET" -> HttpMethod.GET
            "POST" -> HttpMethod.POST
            "DELETE" -> HttpMethod.DELETE
            else -> HttpMethod.UNKNOWN
        }
    }
}
