package uk.co.quarator.search.monitoring

/**
 * The host app's error monitoring.
 */
interface MonitoringGateway {
    suspend fun onInvalidStatusCode(url: String, statusCode: Int)

    suspend fun onJsonParsingError(url: String, description: String)
}
