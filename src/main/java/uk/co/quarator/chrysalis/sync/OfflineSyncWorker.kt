package uk.co.quarator.chrysalis.sync

import android.content.Context
import androidx.work.Worker
import androidx.work.WorkerParameters
import uk.co.quarator.chrysalis.ablinteractor.FetchRubikContentUseCase
import uk.co.quarator.chrysalis.core.feed.AblFeedUrlBuilder
import uk.co.quarator.chrysalis.core.feed.Screen
import uk.co.quarator.nswapps.telemetry.model.MonitoringContext

/**
 * Downloads the feed of each screen this edition has, so that the HTTP cache holds them for
 * reading offline. A screen the edition lacks has no feed and is passed over; a failed download
 * retries the work later.
 */
class OfflineSyncWorker(
    context: Context,
    params: WorkerParameters,
    private val fetchRubikContentUseCase: FetchRubikContentUseCase,
    private val feedUrlBuilder: AblFeedUrlBuilder
) : Worker(context, params) {

    override fun doWork(): Result {
        val feeds = Screen.values().mapNotNull { screen -> try { feedUrlBuilder.build(screen) } catch (e: NotImplementedError) { null } }
        return runCatching {
            feeds.distinct().forEach { fetchRubikContentUseCase.fetchContentItems(it, false, MonitoringContext.ALL_NEWS).blockingFirst() }
        }.fold(onSuccess = { Result.success() }, onFailure = { Result.retry() })
    }

    companion object {
        const val NAME = "offline_sync"
    }
}
