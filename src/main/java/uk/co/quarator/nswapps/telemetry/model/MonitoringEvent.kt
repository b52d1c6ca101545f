package uk.co.quarator.nswapps.telemetry.model

import java.net.URL

/**
 * Something that went wrong and is reported to monitoring, with the part of the app it happened in.
 */
sealed class MonitoringEvent {
    abstract val monitoringContext: MonitoringContext

    /**
     * A response from url could not be decoded; description is the decoder's message.
     */
    data class JsonError(
        val url: URL,
        override val monitoringContext: MonitoringContext,
        val description: String
    ) : MonitoringEvent()

    sealed class HttpError : MonitoringEvent() {
        data class EmptyResponse(
            val url: URL,
            val method: HttpMethod,
            override val monitoringContext: MonitoringContext
        ) : HttpError()

        data class InvalidStatusCode(
            val url: URL,
            val method: HttpMethod,
            val statusCode: Int,
            override val monitoringContext: MonitoringContext
        ) : HttpError()
    }

    /**
     * An Optimizely lookup took delayMs, longer than the reporting threshold.
     */
    data class OptimizelyDelayExceededThreshold(
        val delayMs: Long,
        override val monitoringContext: MonitoringContext
    ) : MonitoringEvent()

    /**
     * Content with this pid had no valid page name to track it by.
     */
    data class InvalidPid(
        val pid: String,
        val shareUrl: String?,
        override val monitoringContext: MonitoringContext
    ) : MonitoringEvent()
}
