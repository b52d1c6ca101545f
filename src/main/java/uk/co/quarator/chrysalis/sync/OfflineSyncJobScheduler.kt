package uk.co.quarator.chrysalis.sync

import androidx.work.WorkManager

/**
 * Schedules the background download of the feeds for reading offline, with WorkManager. Its
 * schedule() comes with the offline sync work, which fetches through
 * [uk.co.quarator.chrysalis.ablinteractor.FetchRubikContentUseCase].
 */
class OfflineSyncJobScheduler(private val workManager: WorkManager)
