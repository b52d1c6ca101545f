/*
 * Backs the push configurator with three sources. Enabled and supported states are read live from
 * the push provider, the user's push and sound choices are written as booleans to the
 * configuration store, and legacy mode means the OS check reports a version below O.
 */
package uk.co.quarator.analytics.push_notifications

import osversion.OsVersionCheck

class BaseConfigurator(
        private val pushProvider: PushProvider,
        private val configurationStore: PushService.ConfigurationStore,
        private val versionHelper: OsVersionCheck) : PushService.InternalConfigurator {

    /**
     * Reads the provider, not the value written by setConfiguredEnabled, so the two can differ.
     */
    override fun isEnabled(): Boolean = pushProvider.isPushEnabled

    override fun setConfiguredEnabled(isEnabled: Boolean) {
        configurationStore.setBoolean(R.string.pref_key_push_notifications, isEnabled)
    }

    override fun isSupported(): Boolean = pushProvider.canDeviceSupportPush()

    override fun setNotificationSound(isEnabled: Boolean) {
        configurationStore.setBoolean(R.string.pref_key_push_notifications_sound, isEnabled)
    }

    override fun isLegacyConfiguration(): Boolean {
        return !versionHelper.isOAndUp()
    }
}
