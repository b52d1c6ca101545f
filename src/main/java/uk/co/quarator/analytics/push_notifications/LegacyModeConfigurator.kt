package uk.co.quarator.analytics.push_notifications

/**
 * The app's own push settings, which rule where the device has no notification channels: push is
 * on and alerts sound until the user says otherwise (as the preferences repository reads them).
 */
class LegacyModeConfigurator(private val configStore: PushService.ConfigurationStore) : PushService.LegacyConfigurator {
    override fun isConfiguredEnabled(): Boolean = configStore.getBoolean(R.string.pref_key_push_notifications, true)

    override val isNotificationSound: Boolean
        get() = configStore.getBoolean(R.string.pref_key_push_notifications_sound, true)
}
