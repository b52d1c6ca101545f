package uk.co.quarator.search.monitoring

import android.util.Log

/**
 * For a host without monitoring: errors go to the log.
 */
class DefaultMonitoringGateway : MonitoringGateway {
    override suspend fun onInvalidStatusCode(url: String, statusCode: Int) {
        Log.w(TAG, "HTTP $statusCode from $url")
    }

    override suspend fun onJsonParsingError(url: String, description: String) {
        Log.w(TAG, "unreadable answer from $url: $description")
    }

    private companion object {
        const val TAG = "Search"
    }
}
