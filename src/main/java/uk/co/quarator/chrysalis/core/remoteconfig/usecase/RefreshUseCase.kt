package uk.co.quarator.chrysalis.core.remoteconfig.usecase

/**
 * Refreshes a screen's content when it was fetched longer ago than remote config allows.
 */
interface RefreshUseCase {
    fun checkRefresh(timeLastFetched: Long, refresh: () -> Unit)
}
