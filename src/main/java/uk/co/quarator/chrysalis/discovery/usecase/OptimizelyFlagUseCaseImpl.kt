/*
 * Resolves the new-search flag for a key. A stored preference can force it on or off; otherwise
 * the Optimizely service is asked, and the call is timed with a monotonic clock. If the lookup
 * exceeds the threshold, a monitoring event is sent from a coroutine in the caller's scope, so the
 * flag is returned without waiting for the report.
 */
package uk.co.quarator.chrysalis.discovery.usecase

import kotlin.time.Duration
import kotlin.time.TimeSource

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

import uk.co.quarator.android.optimizely.Flag
import uk.co.quarator.android.optimizely.OptimizelyService
import uk.co.quarator.chrysalis.discovery.usecase.OptimizelyFlagUseCase.Companion.DURATION_MONITORING_REPORTING_THRESHOLD
import uk.co.quarator.chrysalis.core.sharedpreferences.PreferencesRepository
import uk.co.quarator.chrysalis.core.sharedpreferences.SharedPreferencesRepository.OptimizelyFlagSelection
import uk.co.quarator.nswapps.telemetry.model.MonitoringContext
import uk.co.quarator.nswapps.telemetry.model.MonitoringEvent
import uk.co.quarator.nswapps.telemetry.service.MonitoringService

class OptimizelyFlagUseCaseImpl(
    private val preferencesRepository: PreferencesRepository,
    private val optimizelyService: OptimizelyService,
    private val monitoringService: MonitoringService,
) : OptimizelyFlagUseCase {

    /**
     * Launches the send on the given dispatcher and returns at once, so the caller is not held up
     * by monitoring.
     */
    fun reportOptimizelyDelay(
        coroutineScope: CoroutineScope,
        dispatcher: CoroutineDispatcher,
        duration: Duration,
    ) {
        coroutineScope.launch(dispatcher) {
            val event = MonitoringEvent.OptimizelyDelayExceededThreshold(
                duration.inWholeMilliseconds,
                MonitoringContext.NATIVE_HOMEPAGE,
            )

            monitoringService.sendMonitoringEvent(event)
        }
    }

    override fun isNewSearchEnabled(
        coroutineScope: CoroutineScope,
        dispatcher: CoroutineDispatcher,
        key: String,
    ): Boolean {
        return when (preferencesRepository.getOptimizelyFlagSelection(key)) {
            OptimizelyFlagSelection.TRUE -> true
            OptimizelyFlagSelection.FALSE -> false
            OptimizelyFlagSelection.USE_OPTIMIZELY -> {
                // With a 150 ms threshold, a 200 ms lookup is reported, but one of exactly 150 ms
                // is not, because the comparison is strict.
                val mark = TimeSource.Monotonic.markNow()
                // The key only selects the stored preference; the service is always asked about
                // Flag.NewSearch.
                val enabled = optimizelyService.isFeatureEnabled(Flag.NewSearch)
                val elapsed = mark.elapsedNow()
                if (elapsed > DURATION_MONITORING_REPORTING_THRESHOLD) {
                    reportOptimizelyDelay(coroutineScope, dispatcher, elapsed)
                }
                enabled
            }
        }
    }
}
