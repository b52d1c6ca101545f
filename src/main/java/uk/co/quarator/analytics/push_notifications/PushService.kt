package uk.co.quarator.analytics.push_notifications

import android.app.PendingIntent
import android.content.Context
import android.net.Uri
import androidx.annotation.StringRes
import io.reactivex.Observable
import uk.co.quarator.analytics.push_notifications.analytics.Analytics
import uk.co.quarator.analytics.push_notifications.notificationsettings.NotificationSettingsPreferencesInterface

/**
 * Push notifications: set up once the app starts, then switched on and off by the user. The
 * configurators carry the settings a push provider needs; the nested interfaces are what the app
 * hands in (channels, intents, where settings are stored).
 */
interface PushService {
    val configurator: InternalConfigurator
    val legacyConfigurator: LegacyConfigurator
    val testConfigurator: TestConfigurator

    /**
     * Emits true or false each time push is switched on or off.
     */
    fun isNotificationSettingChanged(): Observable<Boolean>

    fun setUp(
        context: Context,
        isStatsCollectionEnabled: Boolean,
        uiConfig: UIConfigurator,
        airshipReadyDelegate: () -> Unit,
    )

    fun setStatsCollectionEnabled(isEnabled: Boolean)

    fun start()

    fun enable(): Observable<Boolean>

    fun disable(): Observable<Boolean>

    fun interface Factory {
        fun create(
            context: Context,
            channelProvider: ChannelProvider,
            credentialsProvider: PushProvider.CredentialsProvider,
            notificationSettingsPreferences: NotificationSettingsPreferencesInterface,
            configStore: ConfigurationStore,
        ): PushService
    }

    /**
     * What the application gives the push code.
     */
    interface Dependencies {
        val analytics: Analytics
    }

    interface Configurator {
        fun isEnabled(): Boolean

        fun setConfiguredEnabled(isEnabled: Boolean)

        fun isSupported(): Boolean

        fun setNotificationSound(isEnabled: Boolean)
    }

    interface InternalConfigurator : Configurator {
        /**
         * True where the device has no notification channels, so the app's own settings rule.
         */
        fun isLegacyConfiguration(): Boolean
    }

    /**
     * The app's own push settings, used where the device has no notification channels.
     */
    interface LegacyConfigurator {
        fun isConfiguredEnabled(): Boolean

        val isNotificationSound: Boolean
    }

    interface TestConfigurator {
        val isTestMode: Boolean

        val deviceIdentifier: String?

        fun impersonateAndroidNAndLower(): Boolean
    }

    /**
     * How notifications look and what they open.
     */
    interface UIConfigurator {
        fun icon(): Int

        fun colourInt(): Int

        fun channelIdNoSound(): String

        fun channelIdWithSound(): String

        fun notificationSoundFile(): Uri

        fun pendingIntent(notification: PushProvider.ProviderNotification): PendingIntent
    }

    fun interface PendingIntentFactory {
        fun newInstance(notification: PushProvider.ProviderNotification): PendingIntent
    }

    /**
     * The notification channels to remove and to create as push is set up.
     */
    interface ChannelProvider {
        fun channelsToDelete(legacyConfigurator: LegacyConfigurator): List<ChannelConfiguration>

        fun channelsToCreate(
            isLegacyConfiguration: Boolean,
            legacyConfigurator: LegacyConfigurator,
        ): List<ChannelConfiguration>
    }

    interface ChannelConfiguration {
        val id: String

        /**
         * The name the user sees in the device's notification settings.
         */
        val name: String

        fun hasSound(): Boolean

        /**
         * A disabled channel is removed from the device if it is there.
         */
        fun enabled(): Boolean
    }

    /**
     * Where the push settings are kept, under the key of a string resource.
     */
    interface ConfigurationStore {
        fun setBoolean(@StringRes key: Int, value: Boolean)

        fun getBoolean(@StringRes key: Int, defaultValue: Boolean): Boolean
    }
}
