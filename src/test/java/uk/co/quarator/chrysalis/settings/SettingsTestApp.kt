package uk.co.quarator.chrysalis.settings

import android.app.Application
import android.app.PendingIntent
import android.content.SharedPreferences
import android.graphics.Color
import android.net.Uri
import androidx.preference.PreferenceManager
import bbc.mobile.news.v3.R
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import java.lang.reflect.Proxy
import uk.co.quarator.analytics.core.Event
import uk.co.quarator.analytics.core.TrackingService
import uk.co.quarator.analytics.push_notifications.PushProvider
import uk.co.quarator.analytics.push_notifications.PushService
import uk.co.quarator.analytics.push_notifications.PushServiceFactory
import uk.co.quarator.analytics.push_notifications.airship.AirshipCredentials
import uk.co.quarator.analytics.sign_in.SignInProvider
import uk.co.quarator.analytics.sign_in.WorldServiceSignInProvider
import uk.co.quarator.android.optimizely.Flag
import uk.co.quarator.android.optimizely.OptimizelyService
import uk.co.quarator.chrysalis.core.AppInfo
import uk.co.quarator.chrysalis.core.di.CoreComponent
import uk.co.quarator.chrysalis.core.di.CoreComponentProvider
import uk.co.quarator.chrysalis.core.push.NotificationSettingsPreferences
import uk.co.quarator.chrysalis.core.push.PushIntentFactory
import uk.co.quarator.chrysalis.core.push.SharedPreferencesConfigurationStore
import uk.co.quarator.chrysalis.core.push.channels.NotificationChannelProvider
import uk.co.quarator.chrysalis.core.sharedpreferences.SharedPreferencesRepository
import uk.co.quarator.chrysalis.core.sharedpreferences.mapper.DarkModePreferenceMapper
import uk.co.quarator.news.app.NewsAppsInfo
import uk.co.quarator.nswapps.remoteconfig.news.GetAppConfigUseCase
import uk.co.quarator.nswapps.remoteconfig.news.repository.FirebaseRemoteConfigRepository


/**
 * The newer version's Application for the settings and push tests, until its own (App) lands with
 * the core component: the core services the settings component asks for, built from the program's
 * classes (preferences, push over the Airship stand-in, remote-config defaults, the World Service
 * sign-in), and push set up as App sets it up. Tests choose the app flavour, the sign-in provider
 * and the Optimizely flags, and read what tracking was told.
 */
class SettingsTestApp : Application(), CoreComponentProvider {
    var appInfo: AppInfo = NewsAppsInfo()
    var signInProvider: SignInProvider = WorldServiceSignInProvider { "device-1" }
    val enabledFlags = mutableSetOf<Flag>()
    val tracked = mutableListOf<Any>()
    lateinit var preferences: SharedPreferences
    lateinit var repository: SharedPreferencesRepository
    lateinit var pushService: PushService

    private val trackingService = object : TrackingService {
        override fun setEnabled(enabled: Boolean) {
            tracked += enabled
        }

        override fun track(event: Event) {
            tracked += event
        }
    }

    val uiConfig = object : PushService.UIConfigurator {
        override fun icon() = android.R.drawable.stat_notify_chat
        override fun colourInt() = Color.RED
        override fun channelIdNoSound() = getString(R.string.top_stories_notification_channel_id_v2)
        override fun channelIdWithSound() = getString(R.string.breaking_news_notification_channel_id)
        override fun notificationSoundFile(): Uri = Uri.EMPTY
        override fun pendingIntent(notification: PushProvider.ProviderNotification): PendingIntent =
            PushIntentFactory(this@SettingsTestApp).newInstance(notification)
    }

    override fun onCreate() {
        super.onCreate()
        preferences = PreferenceManager.getDefaultSharedPreferences(this)
        repository = SharedPreferencesRepository(this, preferences, DarkModePreferenceMapper(this), NewsAppsInfo())
        val credentials = object : PushProvider.CredentialsProvider {
            override fun create(testConfigurator: PushService.TestConfigurator) = AirshipCredentials("key", "secret", "dev-key", "dev-secret")
        }
        pushService = PushServiceFactory().create(
            this, NotificationChannelProvider(this), credentials,
            NotificationSettingsPreferences(repository), SharedPreferencesConfigurationStore(preferences, this)
        )
        setUpPush()
    }

    fun setUpPush() = pushService.setUp(this, repository.isAnalyticsEnabled, uiConfig) {}

    override val coreComponent: CoreComponent by lazy {
        val remoteConfig = FirebaseRemoteConfig.getInstance().apply { setDefaultsAsync(R.xml.default_remote_config_values) }
        val appConfigUseCase = GetAppConfigUseCase(FirebaseRemoteConfigRepository(remoteConfig))
        val optimizely = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(OptimizelyService::class.java)) { _, method, args ->
            if (method.name == "isFeatureEnabled") args[0] in enabledFlags else null
        } as OptimizelyService
        val services: Map<String, () -> Any> = mapOf(
            "getAppInfo" to { appInfo },
            "getSignInProvider" to { signInProvider },
            "getTrackingService" to { trackingService },
            "getPreferences" to { repository },
            "getNotificationsPreferencesRepository" to { repository },
            "getPushService" to { pushService },
            "getAppConfigUseCase" to { appConfigUseCase },
            "getOptimizelyService" to { optimizely },
            "getContext" to { this },
        )
        Proxy.newProxyInstance(javaClass.classLoader, arrayOf(CoreComponent::class.java)) { proxy, method, _ ->
            services[method.name]?.invoke() ?: when (method.name) {
                "hashCode" -> System.identityHashCode(proxy)
                "toString" -> "settings test core component"
                else -> throw UnsupportedOperationException(method.name)
            }
        } as CoreComponent
    }
}
