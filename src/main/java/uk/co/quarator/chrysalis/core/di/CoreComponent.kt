/*
 * Everything the graph needs from outside arrives through the factory's create call: the
 * application, its context and configuration, the build's AppInfo, the Optimizely project provider
 * and the web view navigator, plus a device id, a sign-in provider and an Rx scheduler that have
 * defaults. Each property exposes one binding to code outside the graph, such as the content
 * screens, which take the Rubik fetch use case, the scheduler, the refresh use case and the
 * current time from here. Two of the OkHttp clients need qualifiers because three share a type.
 */
package uk.co.quarator.chrysalis.core.di

import android.app.Application
import android.provider.Settings
import android.content.Context
import android.content.res.Configuration
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.optimizely.ab.android.datafile_handler.DefaultDatafileHandler
import dagger.BindsInstance
import dagger.Component
import javax.inject.Provider
import javax.inject.Singleton
import okhttp3.OkHttpClient
import uk.co.quarator.analytics.core.TrackingService
import uk.co.quarator.analytics.push_notifications.PushService
import uk.co.quarator.analytics.push_notifications.analytics.Analytics
import uk.co.quarator.analytics.sign_in.DeviceIdProvider
import uk.co.quarator.analytics.sign_in.SignInProvider
import uk.co.quarator.analytics.sign_in.WorldServiceSignInProvider
import uk.co.quarator.android.media.player.MediaPlayerFactory
import uk.co.quarator.android.optimizely.OptimizelyProjectProvider
import uk.co.quarator.android.optimizely.OptimizelyService
import uk.co.quarator.chrysalis.ablinteractor.FetchAppCoreContentUseCase
import uk.co.quarator.chrysalis.ablinteractor.FetchBusinessResponseUseCase
import uk.co.quarator.chrysalis.ablinteractor.FetchRubikContentUseCase
import uk.co.quarator.chrysalis.core.AppFlavour
import uk.co.quarator.chrysalis.core.AppInfo
import uk.co.quarator.chrysalis.core.chartbeat.ChartBeat
import uk.co.quarator.chrysalis.core.chartbeat.ChartBeatActions
import uk.co.quarator.chrysalis.core.cookies.CookieService
import uk.co.quarator.chrysalis.core.di.modules.ChartBeatModule
import uk.co.quarator.chrysalis.core.di.modules.CoreModule
import uk.co.quarator.chrysalis.core.di.modules.EchoModule
import uk.co.quarator.chrysalis.core.di.modules.NetworkModule
import uk.co.quarator.chrysalis.core.di.modules.PreferencesModule
import uk.co.quarator.chrysalis.core.di.modules.SMPModule
import uk.co.quarator.chrysalis.core.di.modules.SegmentationModule
import uk.co.quarator.chrysalis.core.di.modules.ServicesModule
import uk.co.quarator.chrysalis.core.di.modules.SocialEmbedRequiredHeightLRUCacheModule
import uk.co.quarator.chrysalis.core.di.modules.StatisticsModule
import uk.co.quarator.chrysalis.core.di.modules.TelemetryServiceModule
import uk.co.quarator.chrysalis.core.di.modules.interactors.AblInteractorModule
import uk.co.quarator.chrysalis.core.feature.AppInitialiser
import uk.co.quarator.chrysalis.core.feature.DeepLinkResolverUrlProvider
import uk.co.quarator.chrysalis.core.navigation.WebViewNavigator
import uk.co.quarator.chrysalis.core.network.RxJavaScheduler
import uk.co.quarator.chrysalis.core.ratingprompt.RatingPromptService
import uk.co.quarator.chrysalis.core.remoteconfig.usecase.ForceUpdateUseCase
import uk.co.quarator.chrysalis.core.remoteconfig.usecase.RefreshUseCase
import uk.co.quarator.chrysalis.core.segmentation.SegmentationUseCase
import uk.co.quarator.chrysalis.core.service.ArticlePagerService
import uk.co.quarator.chrysalis.core.sharedpreferences.NotificationsPreferencesRepository
import uk.co.quarator.chrysalis.core.sharedpreferences.PreferencesRepository
import uk.co.quarator.chrysalis.core.signin.DummySignInProvider
import uk.co.quarator.chrysalis.core.smp.SMPViewModelWrapper
import uk.co.quarator.chrysalis.core.util.URIEncoder
import uk.co.quarator.chrysalis.sync.OfflineSyncJobScheduler
import uk.co.quarator.nswapps.networkinterceptor.E2ETestNetworkInterceptor
import uk.co.quarator.nswapps.remoteconfig.news.AppConfigUseCase
import uk.co.quarator.nswapps.remoteconfig.news.repository.RemoteConfigRepository
import uk.co.quarator.nswapps.telemetry.service.MonitoringService
import uk.co.quarator.rubik.baseui.util.ContentStats
import uk.co.quarator.rubik.content.Content
import uk.co.quarator.rubik.imageloader.ImageLoader
import uk.co.quarator.rubik.mediaplayer.AVStatisticsProviderFactory
import uk.co.quarator.rubik.medianotification.di.MediaNotificationModule
import uk.co.quarator.rubik.mediaplayer.SMPPluginModule
import uk.co.quarator.rubik.mediaplayer.SMPViewModel
import uk.co.quarator.rubik.mediaplayer.SmpAgentConfig
import uk.co.quarator.rubik.plugin.CellPlugin
import uk.co.quarator.rubik.plugin.di.PluginBaseModule
import uk.co.quarator.rubik.plugin.ui.StringResolver
import uk.co.quarator.rubik.rubiktime.CurrentTime
import uk.co.quarator.smpan.stats.ui.UserInteractionStatisticsProvider

/**
 * The app-wide component of the newer version: what the feature components and App take from the
 * core graph (network, preferences, remote config, analytics, Optimizely, push, media). Its
 * implementation is the generated DaggerCoreComponent; the modules come with it.
 */
@Singleton
@Component(
    modules = [
        CoreModule::class, EchoModule::class, NetworkModule::class, PreferencesModule::class, SMPModule::class,
        SMPPluginModule::class, MediaNotificationModule::class, StatisticsModule::class, ServicesModule::class,
        AblInteractorModule::class, SegmentationModule::class, TelemetryServiceModule::class, ChartBeatModule::class,
        PluginBaseModule::class, SocialEmbedRequiredHeightLRUCacheModule::class,
    ]
)
/**
 * Unscoped bindings yield a new object on each property read; those the modules mark singleton are
 * shared for the component's life.
 */
interface CoreComponent {
    val appConfigUseCase: AppConfigUseCase
    /**
     * Read by isUkExperience to decide which experience an activity runs.
     */
    val appFlavour: AppFlavour
    val appInfo: AppInfo
    val appInitialiser: AppInitialiser
    val articlePagerService: ArticlePagerService
    val avStaticsFactory: AVStatisticsProviderFactory
    val chartBeat: ChartBeat
    val chartBeatActions: ChartBeatActions
    val configuration: Configuration
    val contentStats: ContentStats
    val context: Context
    val cookieService: CookieService
    val currentTime: CurrentTime
    val datafileHandler: DefaultDatafileHandler
    val deepLinkResolverUrlProvider: DeepLinkResolverUrlProvider
    val e2eTestNetworkInterceptor: E2ETestNetworkInterceptor
    val fetchAppCoreContentUseCase: FetchAppCoreContentUseCase
    val fetchBusinessResponseUseCase: FetchBusinessResponseUseCase
    val fetchRubikContentUseCase: FetchRubikContentUseCase
    val forceUpdateUseCase: ForceUpdateUseCase
    val imageLoader: ImageLoader
    val mediaPlayerFactory: MediaPlayerFactory
    val monitoringService: MonitoringService
    /**
     * The qualifier tells this client apart from the unqualified okHttpClient and the
     * telemetry-enabled one.
     */
    @get:NoCacheClient
    val noCacheClient: OkHttpClient
    @get:NoCacheTelemetryEnabledClient
    val noCacheTelemetryEnabledClient: OkHttpClient
    val notificationsPreferencesRepository: NotificationsPreferencesRepository
    val okHttpClient: OkHttpClient
    val optimizelyService: OptimizelyService
    /**
     * Keyed by content class; each value is a Provider, so each lookup can produce its own plugin
     * instance. JvmSuppressWildcards is needed because Kotlin's Map declares its values covariant,
     * and the wildcard it would otherwise emit would not match the map the modules bind.
     */
    val plugins: Map<Class<out Content>, @JvmSuppressWildcards Provider<CellPlugin>>
    val preferences: PreferencesRepository
    val pushAnalytics: Analytics
    val pushService: PushService
    val ratingPromptService: RatingPromptService
    val refreshUseCase: RefreshUseCase
    val remoteConfig: FirebaseRemoteConfig
    val remoteConfigRepository: RemoteConfigRepository
    val rxJavaScheduler: RxJavaScheduler
    /**
     * An offline sync job scheduler, not the Rx scheduler exposed as rxJavaScheduler.
     */
    val scheduler: OfflineSyncJobScheduler
    val segmentationUseCase: SegmentationUseCase
    /**
     * The instance bound by the factory; ChartBeatDelegate reads its signed-in flag when tracking
     * a page.
     */
    val signInProvider: SignInProvider
    val smpAgentConfig: SmpAgentConfig
    val smpViewModel: SMPViewModel
    val smpViewModelWrapper: SMPViewModelWrapper
    val stringResolver: StringResolver
    val trackingService: TrackingService
    val uriEncoder: URIEncoder
    val userInteractionStatisticsProvider: UserInteractionStatisticsProvider
    val webViewNavigator: WebViewNavigator
    /**
     * Fully qualified to keep it apart from the android Configuration bound by the factory.
     */
    val workConfiguration: androidx.work.Configuration

    @Component.Factory
    interface Factory {
        /**
         * Kotlin callers may leave out the parameters with defaults; the defaults are evaluated in
         * order at the call, so the sign-in default can use the appInfo and deviceIdProvider given
         * before it. webViewNavigator has no default and follows them, so it must be passed by
         * name whenever a default is skipped.
         */
        fun create(
            @BindsInstance application: Application,
            @BindsInstance context: Context,
            @BindsInstance configuration: Configuration,
            @BindsInstance appInfo: AppInfo,
            @BindsInstance optimizelyProjectProvider: OptimizelyProjectProvider,
            @BindsInstance deviceIdProvider: DeviceIdProvider = DeviceIdProvider {
                // The secure settings lookup runs each time the provider is asked, using the
                // context passed to create.
                Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID)
            },
            @BindsInstance signInProvider: SignInProvider =
                if (appInfo.isUKApp) DummySignInProvider() else WorldServiceSignInProvider(deviceIdProvider),
            @BindsInstance scheduler: RxJavaScheduler = RxJavaScheduler(),
            @BindsInstance webViewNavigator: WebViewNavigator,
        ): CoreComponent
    }
}
