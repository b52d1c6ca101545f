/*
 * Declares how to decide whether new search is enabled for a key, and holds the 150 ms limit above
 * which a slow flag lookup is reported.
 */
package uk.co.quarator.chrysalis.discovery.usecase

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlin.time.Duration.Companion.milliseconds

interface OptimizelyFlagUseCase {
    fun isNewSearchEnabled(
        coroutineScope: CoroutineScope,
        dispatcher: CoroutineDispatcher = Dispatchers.IO,
        key: String,
    ): Boolean

    companion object {
        val DURATION_MONITORING_REPORTING_THRESHOLD = 150.milliseconds
    }
}
