package uk.co.quarator.chrysalis.core.di.modules

import dagger.Module
import dagger.Provides

import javax.inject.Singleton

import uk.co.quarator.chrysalis.core.AppInfo
import uk.co.quarator.chrysalis.core.chartbeat.ChartBeat
import uk.co.quarator.chrysalis.core.chartbeat.ChartBeatActions
import uk.co.quarator.chrysalis.core.chartbeat.ChartBeatDelegate

/**
 * ChartBeat's page tracking: the SDK's actions for this app and the delegate the screens track
 * through.
 */
@Module
object ChartBeatModule {
    @Provides
    @Singleton
    fun provideChartBeatActions(appInfo: AppInfo): ChartBeatActions = ChartBeatActions(appInfo)

    @Provides
    @Singleton
    fun provideChartBeatA(delegate: ChartBeatDelegate): ChartBeat = delegate
}
