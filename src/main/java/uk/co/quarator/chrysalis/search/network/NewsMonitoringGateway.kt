/*
 * Turns the search library's HTTP status errors and JSON parsing errors into monitoring events,
 * each tagged with the ALL_NEWS context; status errors are always reported as GET requests.
 */
package uk.co.quarator.chrysalis.search.network

import java.net.URL
import uk.co.quarator.nswapps.telemetry.model.HttpMethod
import uk.co.quarator.nswapps.telemetry.model.MonitoringContext
import uk.co.quarator.nswapps.telemetry.model.MonitoringEvent
import uk.co.quarator.nswapps.telemetry.service.MonitoringService
import uk.co.quarator.search.monitoring.MonitoringGateway

/**
 * The search library's errors, sent to the app's monitoring.
 */
class NewsMonitoringGateway(private val monitoringService: MonitoringService) : MonitoringGateway {

    /**
     * URL(url) throws MalformedURLException for a string it cannot parse, so a bad url fails this
     * call before any event is sent.
     */
    override suspend fun onInvalidStatusCode(url: String, statusCode: Int) =
        monitoringService.sendMonitoringEvent(
            MonitoringEvent.HttpError.InvalidStatusCode(URL(url), HttpMethod.GET, statusCode, MonitoringContext.ALL_NEWS)
        )

    /**
     * The library's description is passed on as the event's text, next to the same parsed URL.
     */
    override suspend fun onJsonParsingError(url: String, description: String) =
        monitoringService.sendMonitoringEvent(MonitoringEvent.JsonError(URL(url), MonitoringContext.ALL_NEWS, description))
}
