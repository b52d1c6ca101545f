package uk.co.quarator.nswapps.telemetry.aws

import kotlin.coroutines.cancellation.CancellationException
import timber.log.Timber
import uk.co.quarator.nswapps.telemetry.aws.network.MonitoringRepository
import uk.co.quarator.nswapps.telemetry.model.MonitoringContext
import uk.co.quarator.nswapps.telemetry.model.MonitoringEvent
import uk.co.quarator.nswapps.telemetry.service.MonitoringService

/**
 * Sends events through the monitoring repository. Callers fire and forget, so a failed send is
 * logged and goes no further.
 */
class NewsMonitoringService(private val monitoringRepository: MonitoringRepository) : MonitoringService {

    override suspend fun sendMonitoringEvent(event: MonitoringEvent) {
        try {
            monitoringRepository.send(event)
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            Timber.w(e, "Monitoring event not sent: $event")
        }
    }

    override suspend fun reportInvalidPidError(pid: String, shareUrl: String?, monitoringContext: MonitoringContext) =
        sendMonitoringEvent(MonitoringEvent.InvalidPid(pid, shareUrl, monitoringContext))

    companion object {
        /**
         * The longest a caller waits for one event to be sent.
         */
        const val monitoringEventTimeoutSeconds = 10L
    }
}
