package uk.co.quarator.chrysalis.core.di.modules

import android.content.Context

import androidx.lifecycle.ViewModel

import dagger.Module
import dagger.Provides

import javax.inject.Singleton

import uk.co.quarator.analytics.sign_in.AuthToolkitEchoProvider
import uk.co.quarator.android.media.player.MediaPlayerFactory
import uk.co.quarator.android.media.player.MediaPlayerFactoryImpl
import uk.co.quarator.android.media.player.MediaPlayerOptions
import uk.co.quarator.android.media.player.SMPAgentConfiguration
import uk.co.quarator.chrysalis.core.AppInfo
import uk.co.quarator.chrysalis.core.smp.SMPViewModelWrapper
import uk.co.quarator.chrysalis.smpuidemo.PlayRequestStatsProvider
import uk.co.quarator.httpclient.useragent.UserAgent
import uk.co.quarator.mediaselector.MediaSelectorClient
import uk.co.quarator.rubik.mediaplayer.RubikMediaSelectorConfigurationProvider
import uk.co.quarator.rubik.mediaplayer.SMPViewModel
import uk.co.quarator.rubik.mediaplayer.SmpAgentConfig
import uk.co.quarator.smpan.SMP
import uk.co.quarator.smpan.SMPBuilder
import uk.co.quarator.smpan.SMPFacade
import uk.co.quarator.smpan.SecureMediaSelectorBaseUrl
import uk.co.quarator.smpan.stats.ui.UserInteractionStatisticsProvider
import uk.co.quarator.smpan.ui.playoutwindow.PlayoutWindow

/**
 * The media player: one SMP for the app, which the article screens share through the SMP view
 * model, and the players of AppCore media; each names itself by the app's id and version.
 */
@Module
object SMPModule {
    @Provides
    fun provideSMPAgentConfig(appInfo: AppInfo): SmpAgentConfig = SmpAgentConfig(UserAgent(appInfo.appId, appInfo.versionName))

    @Provides
    fun provideSMPAgentConfiguration(appInfo: AppInfo): SMPAgentConfiguration = SMPAgentConfiguration(UserAgent(appInfo.appId, appInfo.versionName))

    @Provides
    fun providesSecureMediaSelector(): SecureMediaSelectorBaseUrl = SecureMediaSelectorBaseUrl()

    @Provides
    fun provideMediaPlayerOptions(): MediaPlayerOptions = MediaPlayerOptions()

    /**
     * The player asks the app's media selector (RubikMediaSelectorConfigurationProvider). Its own
     * statistics provider reports nothing (the statistics belong to each play request's media), but
     * v3's player calls it on every load, so it must have one.
     */
    @Provides
    @Singleton
    fun providesSMP(
        context: Context,
        smpAgentConfig: SmpAgentConfig,
        userInteractionStatisticsProvider: UserInteractionStatisticsProvider,
        plugins: Set<@JvmSuppressWildcards PlayoutWindow.PluginFactory>,
    ): SMP = SMPBuilder.create(context, smpAgentConfig.userAgent, PlayRequestStatsProvider(), userInteractionStatisticsProvider)
        .withMediaSelectorClient(
            MediaSelectorClient.MediaSelectorClientBuilder()
                .withConfig(RubikMediaSelectorConfigurationProvider(SecureMediaSelectorBaseUrl(), smpAgentConfig).get()).build(),
        ).build()
        .also { smp -> plugins.forEach((smp as SMPFacade)::registerPlugin) }

    @Provides
    fun provideMediaPlayerFactory(
        smpAgentConfiguration: SMPAgentConfiguration,
        authToolkitEchoProvider: AuthToolkitEchoProvider,
        context: Context,
    ): MediaPlayerFactory = MediaPlayerFactoryImpl(smpAgentConfiguration, authToolkitEchoProvider.echo)

    @Provides
    fun bindsSMPViewModel(smpViewModel: SMPViewModel): ViewModel = smpViewModel

    @Provides
    @Singleton
    fun bindsSMPViewModelWrapper(smpViewModel: SMPViewModel): SMPViewModelWrapper = SMPViewModelWrapper(smpViewModel)
}
