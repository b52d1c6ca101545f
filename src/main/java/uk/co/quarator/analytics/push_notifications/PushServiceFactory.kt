/*
 * Builds a push service backed by AirshipPushProvider. One provider and one configuration store
 * are shared by the configurator, test configurator and, for the store, the legacy configurator.
 * These are then assembled into a BasePushService. The version helper that the configurator checks
 * for legacy mode is given the test configurator before the service is returned. That same test
 * configurator also feeds the tag provider and the service.
 */
package uk.co.quarator.analytics.push_notifications

import android.content.Context
import osversion.OsVersionCheck
import uk.co.quarator.analytics.push_notifications.airship.AirshipPushProvider
import uk.co.quarator.analytics.push_notifications.notificationsettings.NotificationSettingsPreferencesInterface

class PushServiceFactory : PushService.Factory {

    override fun create(
            context: Context,
            channelProvider: PushService.ChannelProvider,
            credentialsProvider: PushProvider.CredentialsProvider,
            notificationSettingsPreferences: NotificationSettingsPreferencesInterface,
            configStore: PushService.ConfigurationStore
    ): PushService {

        val pushProvider = AirshipPushProvider(context)
        val androidVersionHelper = AndroidVersionHelperCanOverride()
        // The configurator keeps this helper instance, so the setter call below reaches it too.
        val configurator = createConfigurator(pushProvider, configStore, androidVersionHelper)
        // Legacy settings depend only on the configuration store, not on the provider.
        val legacyConfigurator = LegacyModeConfigurator(configStore)
        val testConfigurator = createTestConfigurator(pushProvider, configStore)
        // The helper is built without the test configurator and only receives it here, after both
        // objects exist.
        androidVersionHelper.setTestConfigurator(testConfigurator)
        return BasePushService(
                pushProvider,
                credentialsProvider,
                channelProvider,
                createTagProvider(testConfigurator),
                configurator,
                legacyConfigurator,
                notificationSettingsPreferences,
                testConfigurator)
    }

    companion object {
        /**
         * Each companion creator returns only the interface type, so callers never depend on the
         * concrete class.
         */
        fun createConfigurator(
                pushProvider: PushProvider,
                configurationStore: PushService.ConfigurationStore,
                androidVersionHelper: OsVersionCheck): PushService.InternalConfigurator = BaseConfigurator(pushProvider, configurationStore, androidVersionHelper)

        fun createTagProvider(testConfigurator: PushService.TestConfigurator): TagProvider = SimpleTagProvider(testConfigurator)

        fun createTestConfigurator(pushProvider: PushProvider, configurationStore: PushService.ConfigurationStore): PushService.TestConfigurator = TestModeConfigurator(pushProvider, configurationStore)
    }
}
