package uk.co.quarator.chrysalis.core.remoteconfig.usecase

import java.util.concurrent.TimeUnit
import javax.inject.Inject
import uk.co.quarator.nswapps.remoteconfig.news.AppConfigUseCase
import uk.co.quarator.rubik.rubiktime.CurrentTime

/**
 * Content older than the auto-refresh time of remote config (in minutes) is fetched again.
 */
class RefreshUseCaseImpl @Inject constructor(
    private val currentTime: CurrentTime,
    private val appConfigUseCase: AppConfigUseCase
) : RefreshUseCase {

    override fun checkRefresh(timeLastFetched: Long, refresh: () -> Unit) {
        val maxAge = TimeUnit.MINUTES.toMillis(appConfigUseCase.appConfig.refreshTime)
        if (currentTime.time() - timeLastFetched >= maxAge) refresh()
    }
}
