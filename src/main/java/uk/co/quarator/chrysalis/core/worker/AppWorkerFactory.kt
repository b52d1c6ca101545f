/*
 * Lets WorkManager build OfflineSyncWorker with the content-fetching and feed URL use cases it
 * needs, taken from this factory's constructor.
 */
package uk.co.quarator.chrysalis.core.worker

import android.content.Context
import androidx.work.ListenableWorker
import androidx.work.WorkerFactory
import androidx.work.WorkerParameters
import dagger.Reusable
import javax.inject.Inject
import uk.co.quarator.chrysalis.ablinteractor.FetchRubikContentUseCase
import uk.co.quarator.chrysalis.core.AppFlavour
import uk.co.quarator.chrysalis.core.feed.BuildFeedUrlUseCase
import uk.co.quarator.chrysalis.sync.OfflineSyncWorker

/**
 * Creates the app's workers with their dependencies; a worker it doesn't know is left to
 * WorkManager's default factory.
 */
@Reusable
class AppWorkerFactory @Inject constructor(
    private val fetchRubikContentUseCase: FetchRubikContentUseCase,
    private val buildFeedUrlUseCase: BuildFeedUrlUseCase,
    private val appFlavour: AppFlavour,
) : WorkerFactory() {

    /**
     * WorkManager passes the fully qualified class name of the worker to create, and it is
     * compared here with OfflineSyncWorker's Java class name.
     */
    override fun createWorker(
        appContext: Context,
        workerClassName: String,
        workerParameters: WorkerParameters,
    ): ListenableWorker? = when (workerClassName) {
        // Each call builds a new worker, sharing the use case instances this factory holds.
        OfflineSyncWorker::class.java.name ->
            OfflineSyncWorker(appContext, workerParameters, fetchRubikContentUseCase, buildFeedUrlUseCase)
        else -> null
    }
}
