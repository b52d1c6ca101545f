package uk.co.quarator.chrysalis.sync

import androidx.work.Constraints
import androidx.work.ExistingWorkPolicy
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager

/**
 * Schedules the background download of the feeds for reading offline ([OfflineSyncWorker]), with
 * WorkManager, once a network is there; a schedule replaces one still waiting.
 */
class OfflineSyncJobScheduler(private val workManager: WorkManager) {

    fun schedule() {
        val request = OneTimeWorkRequest.Builder(OfflineSyncWorker::class.java)
            .setConstraints(Constraints.Builder().setRequiredNetworkType(NetworkType.CONNECTED).build())
            .build()
        workManager.enqueueUniqueWork(OfflineSyncWorker.NAME, ExistingWorkPolicy.REPLACE, request)
    }
}
