package uk.co.quarator.chrysalis.core.di.modules

import dagger.Module
import dagger.Provides

import okhttp3.OkHttpClient

import uk.co.quarator.chrysalis.core.AppInfo
import uk.co.quarator.chrysalis.core.di.NoCacheClient
import uk.co.quarator.chrysalis.core.sharedpreferences.PreferencesRepository
import uk.co.quarator.nswapps.remoteconfig.news.AppConfigUseCase
import uk.co.quarator.nswapps.telemetry.aws.NewsMonitoringService
import uk.co.quarator.nswapps.telemetry.aws.network.MonitoringRepository
import uk.co.quarator.nswapps.telemetry.service.MonitoringService

/**
 * Telemetry: failed requests and unreadable answers reported as monitoring events. The monitoring
 * service this build would post them to can't be had here, and no setting names one, so its
 * repository has no endpoint and sends nothing.
 */
@Module
object TelemetryServiceModule {
    @Provides
    @JvmName("provideMonitoringRepository\$core_release")
    internal fun provideMonitoringRepository(
        @NoCacheClient okHttpClient: OkHttpClient,
        appInfo: AppInfo,
        appConfigUseCase: AppConfigUseCase,
    ): MonitoringRepository = MonitoringRepository(okHttpClient, null)

    @Provides
    @JvmName("provideMonitoringService\$core_release")
    internal fun provideMonitoringService(
        preferencesRepository: PreferencesRepository,
        appConfigUseCase: AppConfigUseCase,
        monitoringRepository: MonitoringRepository,
        appInfo: AppInfo,
    ): MonitoringService = NewsMonitoringService(monitoringRepository)
}
