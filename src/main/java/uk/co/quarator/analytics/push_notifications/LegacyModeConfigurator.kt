package uk.co.quarator.analytics.push_notifications

/**
 * The app's own push settings, which rule where the device has no notification channels: push is
 * off and alerts sound until the user says otherwise.
 */
class LegacyModeConfigurator(private val configStore: PushService.ConfigurationStore) : PushService.LegacyConfigurator {
    override fun isConfiguredEnabled(): Boolean = configStore.getBoolean(R.string.pref_key_push_notifications, false)

    override val isNotificationSound: Boolean
        get() = configStore.getBoolean(R.string.pref_key_push_notifications_sound, true)
}
