/*
 * Builds the analytics Echo client for the current app flavour. provideEchoCreator maps AppFlavour
 * and the AppInfo flags to a destination, an app id and an AppsFlyer switch, then constructs an
 * AtiEchoCreator. AuthToolkitEchoProvider wraps that creator once per component, and the Echo
 * binding reads its echo property. The default producer binding is null, so the creator gets no
 * producer.
 */
package uk.co.quarator.chrysalis.core.di.modules

import android.app.Application
import android.content.Context

import dagger.Module
import dagger.Provides

import javax.inject.Singleton

import uk.co.quarator.analytics.echo.AtiEchoCreator
import uk.co.quarator.analytics.echo.EchoCreator
import uk.co.quarator.analytics.sign_in.AuthToolkitEchoProvider
import uk.co.quarator.chrysalis.core.AppFlavour
import uk.co.quarator.chrysalis.core.AppInfo
import uk.co.quarator.echo.enumerations.Destination
import uk.co.quarator.echo.enumerations.Producer
import uk.co.quarator.echo.interfaces.Echo
import uk.co.quarator.nswapps.remoteconfig.news.AppConfigUseCase

@Module
object EchoModule {
    @Provides
    @Singleton
    fun provideAuthToolkitEcho(echoCreator: EchoCreator) = AuthToolkitEchoProvider(echoCreator)

    @Provides
    fun provideEcho(authToolkitEchoProvider: AuthToolkitEchoProvider): Echo =
        authToolkitEchoProvider.echo

    @Provides
    fun provideEchoCreator(
        application: Application,
        context: Context,
        defaultProducer: Producer?,
        appInfo: AppInfo,
        appFlavour: AppFlavour,
        appConfigUseCase: AppConfigUseCase,
    ): EchoCreator {
        // isInternal selects the test destinations below. isTest is only forwarded to the creator.
        val isInternal = appInfo.isInternal
        val isTestEnvironment = appInfo.isTest

        // These `when` blocks cover every AppFlavour with no else branch, so a new flavour fails
        // compilation until it is mapped here, in appId and in appsflyerEnabled. Unknown falls
        // back to the Uk values. For example, Hindi with isInternal = true gives
        // WS_NEWS_LANGUAGES_TEST.
        val destination = when (appFlavour) {
            AppFlavour.Uk -> if (isInternal) Destination.NEWS_PS_TEST else Destination.NEWS_PS
            AppFlavour.Cymru -> if (isInternal) Destination.NEWS_LANGUAGES_PS_TEST else Destination.NEWS_LANGUAGES_PS
            AppFlavour.Russian, AppFlavour.Mundo, AppFlavour.Hindi, AppFlavour.Arabic ->
                if (isInternal) {
                    Destination.WS_NEWS_LANGUAGES_TEST
                } else {
                    Destination.WS_NEWS_LANGUAGES
                }

            AppFlavour.Unknown -> if (isInternal) Destination.NEWS_PS_TEST else Destination.NEWS_PS
        }

        val appId = when (appFlavour) {
            AppFlavour.Uk -> "news-uk-chrysalis-android"
            AppFlavour.Cymru -> "news-cymru-android"
            AppFlavour.Russian -> "news-russion-android"
            AppFlavour.Mundo -> "news-mundo-android"
            AppFlavour.Hindi -> "news-hindi-android"
            AppFlavour.Arabic -> "news-arabic-android"
            AppFlavour.Unknown -> "news-uk-chrysalis-android"
        }
        // Only Uk reads the remote flag, and every other flavour is forced to false. The Boolean
        // is read once, when the creator is built, so later config changes do not reach it.
        val appsflyerEnabled: Boolean = when (appFlavour) {
            AppFlavour.Uk -> appConfigUseCase.appConfig.appsflyerEnabled
            AppFlavour.Cymru, AppFlavour.Russian, AppFlavour.Mundo,
            AppFlavour.Hindi, AppFlavour.Arabic, AppFlavour.Unknown,
            -> false
        }

        // appsFlyerAppId comes from remote config for every flavour, even when appsflyerEnabled is
        // false.
        return AtiEchoCreator(
            application, context, appId, destination,
            defaultProducer, appInfo.isUKOMEnabled,
            appsflyerEnabled,
            appsFlyerAppId = appConfigUseCase.appConfig.appsflyerAppId,
            isInternalEnvironment = isInternal,
            isTestEnvironment = isTestEnvironment,
        )
    }

    @Provides
    fun provideEchoProducer(): Producer? {
        // This null is what provideEchoCreator receives as defaultProducer.
        return null
    }
}
