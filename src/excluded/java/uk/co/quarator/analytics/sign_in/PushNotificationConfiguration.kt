package uk.co.quarator.analytics.sign_in

import com.urbanairship.UAirship
import pushregistration.PushRegistrationRequestConfig
import uk.co.quarator.authtoolkit.notifications.NotificationsRegistrationRequestConfig

object PushNotificationConfiguration {
    /**
     * Creates a registration request config for the auth toolkit
     *
     * @return a [NotificationsRegistrationRequestConfig] containing all config required to register for push notifications, or null when the airship tokens are not available
     */
    fun createRegistrationConfig(appSignInConfig: AppSignInConfigModel): NotificationsRegistrationRequestConfig? {
        val pushToken = UAirship.shared().pushManager.pushToken
        val airshipId = UAirship.shared().channel.id

        // Both Airship values are required, so until Airship has issued them no registration
        // config is built.
        if (pushToken == null || airshipId == null) {
            return null
        }

        // Any platform other than Amazon or Android is reported as UNKNOWN instead of failing.
        val platformName = when (UAirship.shared().platformType) {
            UAirship.AMAZON_PLATFORM -> "AMAZON"
            UAirship.ANDROID_PLATFORM -> "ANDROID"
            else -> "UNKNOWN"
        }

        return PushRegistrationRequestConfig(
            pushToken,
            airshipId,
            platformName,
            appSignInConfig.apiKey,
            appSignInConfig.product,
            appSignInConfig.url,
        )
    }

    fun registerForPushNotificationsWithAuthToolkit(appSignInConfig: AppSignInConfigModel) {
        // A null config means registration is silently skipped, and nothing here retries it.
        createRegistrationConfig(appSignInConfig)?.let { config ->
            uk.co.quarator.authtoolkit.AuthToolkit.registerForNotifications(config, NotificationsRegistrationCallback())
        }
    }
}
