package uk.co.quarator.search.monitoring

import uk.co.quarator.search.remote.Failure

/**
 * Reports a request's failures: a server status that is not a success, and an answer that could
 * not be read. A request that got no answer is not reported.
 */
class MonitoringReporter(private val gateway: MonitoringGateway) {

    suspend fun onHttpError(error: Throwable, url: String) {
        (error as? Failure.ServerFailure)?.statusCode?.let { gateway.onInvalidStatusCode(url, it) }
    }

    suspend fun onJsonParsingError(url: String, description: String) = gateway.onJsonParsingError(url, description)
}
