package uk.co.quarator.analytics.push_notifications

/**
 * Test settings of push, kept in the configuration store: test mode registers with the provider's
 * development keys, and a device can be made to act as Android N or lower (no notification
 * channels). Both are off until set.
 */
class TestModeConfigurator(
    private val pushProvider: PushProvider,
    private val configStore: PushService.ConfigurationStore
) : PushService.TestConfigurator {
    override val isTestMode: Boolean
        get() = configStore.getBoolean(R.string.pref_key_push_test_mode, false)

    override val deviceIdentifier: String?
        get() = pushProvider.deviceIdentifier()

    override fun impersonateAndroidNAndLower(): Boolean =
        configStore.getBoolean(R.string.pref_key_push_impersonate_android_n, false)
}
