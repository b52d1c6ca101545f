/*
 * Wires the analytics side: a TrackingService, Echo-backed factories for media-player and
 * user-interaction statistics, a ContentStats, and an Optimizely-based OptimizelyService. The
 * singletons here are tracking, content stats, the datafile handler and the Optimizely service.
 * provideOptimizelyService takes the DefaultDatafileHandler binding, so Optimizely uses the same
 * handler instance the component gives any other consumer.
 */
package uk.co.quarator.chrysalis.core.di.modules

import android.content.Context

import com.optimizely.ab.android.datafile_handler.DefaultDatafileHandler
import com.optimizely.ab.android.sdk.OptimizelyManager

import dagger.Module
import dagger.Provides

import javax.inject.Singleton

import uk.co.quarator.analytics.core.TrackingService
import uk.co.quarator.analytics.logger.LoggerTrackingService
import uk.co.quarator.analytics.sign_in.SignInProvider
import uk.co.quarator.android.media.player.EchoAVStaticProviderFactory
import uk.co.quarator.android.optimizely.OptimizelyProjectProvider
import uk.co.quarator.android.optimizely.OptimizelyService
import uk.co.quarator.chrysalis.core.AppInfo
import uk.co.quarator.chrysalis.core.optimizely.OptimizelyWrapper
import uk.co.quarator.chrysalis.core.sharedpreferences.PreferencesRepository
import uk.co.quarator.echo.enumerations.Producer
import uk.co.quarator.echo.interfaces.Echo
import uk.co.quarator.rubik.baseui.util.ContentStats
import uk.co.quarator.rubik.mediaplayer.AVStatisticsProviderFactory
import uk.co.quarator.smpan.stats.echo.EchoUserInteractionStatisticsProvider
import uk.co.quarator.smpan.stats.ui.UserInteractionStatisticsProvider

/**
 * Analytics and experiments: the tracking service the screens report to, the media players'
 * statistics through Echo, and Optimizely over the project the app names.
 */
@Module
object StatisticsModule {
    /**
     * The analytics library's tracking service in the tree is its logger, which logs each event
     * while analytics are enabled.
     */
    @Provides
    @Singleton
    fun provideAnalyticsServices(echo: Echo, producer: Producer?): TrackingService = LoggerTrackingService()

    /**
     * Unscoped, so every request gets a new EchoAVStaticProviderFactory over the injected Echo.
     */
    @Provides
    fun provideAVStatisticsProviderFactory(echo: Echo): AVStatisticsProviderFactory = EchoAVStaticProviderFactory(echo)

    @Provides
    @Singleton
    fun provideContentStats(): ContentStats = object : ContentStats {}

    @Provides
    @Singleton
    fun provideDefaultDatafileHandler(): DefaultDatafileHandler = DefaultDatafileHandler()

    /**
     * Unscoped like the AV factory, so each request gets a new
     * EchoUserInteractionStatisticsProvider.
     */
    @Provides
    fun provideInteractionsStatsInterface(echo: Echo): UserInteractionStatisticsProvider = EchoUserInteractionStatisticsProvider(echo)

    @Provides
    @Singleton
    fun provideOptimizelyService(
        signInProvider: SignInProvider,
        preferencesRepository: PreferencesRepository,
        optimizelyProjectProvider: OptimizelyProjectProvider,
        context: Context,
        echo: Echo,
        datafileHandler: DefaultDatafileHandler,
        appInfo: AppInfo,
    ): OptimizelyService = OptimizelyWrapper(
        signInProvider,
        preferencesRepository,
        OptimizelyManager.builder().withSDKKey(optimizelyProjectProvider.project?.sdkKey).build(context),
        optimizelyProjectProvider,
        datafileHandler,
        echo,
        appInfo,
    )
}
