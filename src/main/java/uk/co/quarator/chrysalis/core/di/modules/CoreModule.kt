/*
 * Builds the core Dagger bindings the app shares: flavour, WorkManager and its configuration,
 * push, remote config, rating prompt, image loading, string and deep-link helpers. Most providers
 * bind an interface to one concrete class and pass along dependencies that other providers here or
 * elsewhere in the graph supply. AppInfo drives several choices: it resolves the AppFlavour, which
 * the cookie service and deep-link provider then consume, and its isInternal flag picks the remote
 * config repository. Providers marked @Singleton give one instance per component, while unscoped
 * ones build a fresh object on each injection.
 */
package uk.co.quarator.chrysalis.core.di.modules

import android.content.Context

import androidx.work.Configuration
import androidx.work.WorkManager

import com.google.android.play.core.review.ReviewManager
import com.google.android.play.core.review.ReviewManagerFactory
import com.google.firebase.ktx.Firebase
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.ktx.remoteConfig

import dagger.Module
import dagger.Provides

import javax.inject.Singleton

import uk.co.quarator.analytics.push_notifications.PushProvider
import uk.co.quarator.analytics.push_notifications.PushService
import uk.co.quarator.analytics.push_notifications.PushServiceFactory
import uk.co.quarator.analytics.push_notifications.notificationsettings.NotificationSettingsPreferencesInterface
import uk.co.quarator.chrysalis.core.AppFlavour
import uk.co.quarator.chrysalis.core.AppFlavourResolver
import uk.co.quarator.chrysalis.core.AppInfo
import uk.co.quarator.chrysalis.core.cookies.CookieService
import uk.co.quarator.chrysalis.core.cookies.CookieServiceHandler
import uk.co.quarator.chrysalis.core.feature.DeepLinkResolverUrlProvider
import uk.co.quarator.chrysalis.core.feature.DeepLinkResolverUrlProviderImpl
import uk.co.quarator.chrysalis.core.push.NotificationSettingsPreferences
import uk.co.quarator.chrysalis.core.ratingprompt.GooglePlayCoreRatingPromptService
import uk.co.quarator.chrysalis.core.ratingprompt.RatingPromptPreferenceService
import uk.co.quarator.chrysalis.core.ratingprompt.RatingPromptService
import uk.co.quarator.chrysalis.core.ratingprompt.SharedPrefsRatingPromptReferenceService
import uk.co.quarator.chrysalis.core.remoteconfig.usecase.CheckCompatibilityUseCase
import uk.co.quarator.chrysalis.core.remoteconfig.usecase.ForceUpdateUseCase
import uk.co.quarator.chrysalis.core.remoteconfig.usecase.ForceUpdateUseCaseImpl
import uk.co.quarator.chrysalis.core.remoteconfig.usecase.RefreshUseCase
import uk.co.quarator.chrysalis.core.remoteconfig.usecase.RefreshUseCaseImpl
import uk.co.quarator.chrysalis.core.sharedpreferences.NotificationsPreferencesRepository
import uk.co.quarator.chrysalis.core.sharedpreferences.PreferencesRepository
import uk.co.quarator.chrysalis.core.sharedpreferences.SharedPreferencesRepository
import uk.co.quarator.chrysalis.core.util.URIEncoder
import uk.co.quarator.chrysalis.core.worker.AppWorkerFactory
import uk.co.quarator.echo.interfaces.Echo
import uk.co.quarator.nswapps.remoteconfig.news.AppConfigUseCase
import uk.co.quarator.nswapps.remoteconfig.news.repository.FirebaseRemoteConfigRepository
import uk.co.quarator.nswapps.remoteconfig.news.repository.RemoteConfigRepository
import uk.co.quarator.nswapps.remoteconfig.news.repository.TestableRemoteConfigRepository
import uk.co.quarator.rubik.imageloader.GlideImageLoader
import uk.co.quarator.rubik.imageloader.GlideImageSwitcherLoader
import uk.co.quarator.rubik.imageloader.ImageLoader
import uk.co.quarator.rubik.imageloader.ImageSwitcherLoader
import uk.co.quarator.rubik.plugin.ui.AndroidStringResolver
import uk.co.quarator.rubik.plugin.ui.StringResolver
import uk.co.quarator.rubik.rubiktime.CurrentTime

@Module
object CoreModule {
    @Provides
    @Singleton
    fun provideAppFlavour(appInfo: AppInfo): AppFlavour = AppFlavourResolver(appInfo).resolve()

    @Provides
    @Singleton
    fun provideWorkManager(context: Context): WorkManager = WorkManager.getInstance(context)

    @Provides
    @Singleton
    fun providesWorkManagerConfiguration(appWorkerFactory: AppWorkerFactory,): Configuration {
        // Routes worker creation through AppWorkerFactory instead of WorkManager's default
        // reflection-based factory, which lets workers receive constructor dependencies.
        return Configuration.Builder().setWorkerFactory(appWorkerFactory).build()
    }

    @Provides
    @Singleton
    fun providePushService(
        context: Context,
        channelProvider: PushService.ChannelProvider,
        credentialsProvider: PushProvider.CredentialsProvider,
        notificationSettingsPreferences: NotificationSettingsPreferencesInterface,
        configStore: PushService.ConfigurationStore,
    ): PushService {
        // Built once per component, so the notification settings passed in here are the single
        // instance the push service keeps, even though their provider below is unscoped.
        return PushServiceFactory().create(
            context,
            channelProvider,
            credentialsProvider,
            notificationSettingsPreferences,
            configStore,
        )
    }

    /**
     * Two unrelated CurrentTime types exist, so each is provided under its fully qualified name.
     * Both resolve to their System clock, and the rubik one is the type RefreshUseCase and the
     * rating prompt preferences ask for.
     */
    @Provides
    fun providesAppCoreCurrentTime(): uk.co.quarator.appcore.renderer.utilities.timestamp.CurrentTime =
        uk.co.quarator.appcore.renderer.utilities.timestamp.CurrentTime.System

    @Provides
    fun providesCurrentTime(): uk.co.quarator.rubik.rubiktime.CurrentTime = uk.co.quarator.rubik.rubiktime.CurrentTime.System

    @Provides
    fun provideRefreshUseCase(currentTime: uk.co.quarator.rubik.rubiktime.CurrentTime, appConfigUseCase: AppConfigUseCase): RefreshUseCase {
        return RefreshUseCaseImpl(currentTime, appConfigUseCase)
    }

    @Provides
    fun provideForceUpdateUseCase(
        appConfigUseCase: AppConfigUseCase,
        appInfo: AppInfo,
        remoteConfig: FirebaseRemoteConfig,
    ): ForceUpdateUseCase {
        // ForceUpdateUseCaseImpl gets the raw FirebaseRemoteConfig as well as AppConfigUseCase, so
        // it can read remote values directly.
        return ForceUpdateUseCaseImpl(appConfigUseCase, appInfo, remoteConfig)
    }

    @Provides
    fun provideCheckCompatibilityUseCase(
        appConfigUseCase: AppConfigUseCase,
        appInfo: AppInfo,
        preferencesRepository: PreferencesRepository,
    ): CheckCompatibilityUseCase {
        // No interface binding here: consumers inject the concrete CheckCompatibilityUseCase, and
        // each injection gets a new one.
        return CheckCompatibilityUseCase(
            appConfigUseCase,
            appInfo,
            preferencesRepository,
        )
    }

    @Provides
    @Singleton
    fun provideCookieService(echo: Echo, appFlavour: AppFlavour): CookieService = CookieServiceHandler(echo, appFlavour)

    @Provides
    @Singleton
    fun provideRemoteConfigRepository(
        remoteConfig: FirebaseRemoteConfig,
        appInfo: AppInfo,
    ): RemoteConfigRepository {
        // Internal builds wrap the Firebase-backed repository in TestableRemoteConfigRepository,
        // and other builds use it unwrapped. For example, isInternal = true yields
        // TestableRemoteConfigRepository(FirebaseRemoteConfigRepository(remoteConfig)). Because
        // the binding is a singleton, this choice is made once per component.
        val repository = FirebaseRemoteConfigRepository(remoteConfig)
        if (appInfo.isInternal) {
            return TestableRemoteConfigRepository(repository)
        } else {
            return repository
        }
    }

    /**
     * Unscoped, but Firebase.remoteConfig returns the default Firebase app's instance, so every
     * injection shares the same underlying object.
     */
    @Provides
    fun provideRemoteConfig(): FirebaseRemoteConfig = Firebase.remoteConfig

    /**
     * Exposes the SharedPreferencesRepository instance itself under the
     * NotificationsPreferencesRepository type. This compiles only because that class implements
     * the interface.
     */
    @Provides
    fun providesNotificationsPreferencesRepository(preferencesRepository: SharedPreferencesRepository): NotificationsPreferencesRepository = preferencesRepository


    /**
     * Each injection wraps the repository in a new NotificationSettingsPreferences. State is
     * shared only through the underlying repository.
     */
    @Provides
    fun provideNotificationSettingsPreferences(preferencesRepository: NotificationsPreferencesRepository): NotificationSettingsPreferencesInterface = NotificationSettingsPreferences(preferencesRepository)

    @Provides
    @Singleton
    fun provideReviewManager(context: Context): ReviewManager = ReviewManagerFactory.create(context)

    @Provides
    @Singleton
    fun provideRatingPromptService(
        preferenceService: RatingPromptPreferenceService,
        reviewManager: ReviewManager,
        appInfo: AppInfo,
        appConfigUseCase: AppConfigUseCase,
    ): RatingPromptService =
        GooglePlayCoreRatingPromptService(
            preferenceService,
            reviewManager,
            appInfo,
            appConfigUseCase,
        )

    @Provides
    @Singleton
    fun provideRatingPromptPreferenceService(
        preferences: PreferencesRepository,
        currentTime: uk.co.quarator.rubik.rubiktime.CurrentTime,
        appInfo: AppInfo,
    ): RatingPromptPreferenceService =
        SharedPrefsRatingPromptReferenceService(
            preferences,
            currentTime,
            appInfo,
        )

    /**
     * Each injection gets a new GlideImageLoader bound to the injected Context.
     */
    @Provides
    fun provideImageLoader(context: Context): ImageLoader = GlideImageLoader(context)

    @Provides
    fun provideImageSwitcherLoader(): ImageSwitcherLoader = GlideImageSwitcherLoader()

    @Provides
    fun provideUriEncoder(): URIEncoder = URIEncoder.DEFAULT

    @Provides
    fun providesStringResolver(context: Context): StringResolver {
        // The resources are taken from the injected Context at creation, so strings resolve
        // against that Context's configuration.
        val resources = context.resources
        return AndroidStringResolver(resources)
    }

    @Provides
    fun providesDeeplinkResolver(
        appConfigUseCase: AppConfigUseCase,
        appFlavour: AppFlavour,
    ): DeepLinkResolverUrlProvider {
        // The deep-link URL provider depends on both remote config and the resolved flavour.
        return DeepLinkResolverUrlProviderImpl(appConfigUseCase, appFlavour)
    }
}
