/*
 * Both calls suspend. NewsMonitoringService implements reportInvalidPidError by wrapping its
 * arguments in an InvalidPid event.
 */
package uk.co.quarator.nswapps.telemetry.service

import uk.co.quarator.nswapps.telemetry.model.MonitoringContext
import uk.co.quarator.nswapps.telemetry.model.MonitoringEvent

interface MonitoringService {

    suspend fun sendMonitoringEvent(event: MonitoringEvent)

    suspend fun reportInvalidPidError(pid: String, shareUrl: String?, monitoringContext: MonitoringContext)
}
