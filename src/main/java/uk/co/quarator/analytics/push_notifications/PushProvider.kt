/*
 * Abstracts the push backend that BasePushService drives. It reports whether push is on and
 * supported and identifies the device. It turns push on with a tag list, or off, returning
 * Observables of a Boolean. It receives all configurators, credentials, the stats flag and a
 * readiness callback in a single setUp call. Credentials are built from the test configurator, and
 * ProviderNotification is a Parcelable notification record.
 */
package uk.co.quarator.analytics.push_notifications

import android.os.Parcelable
import io.reactivex.Observable
import uk.co.quarator.analytics.push_notifications.notificationsettings.NotificationSettingsPreferencesInterface

interface PushProvider {
    interface CredentialsProvider {
        fun create(testConfigurator: PushService.TestConfigurator): Credentials

        interface Credentials
    }

    interface ProviderNotification : Parcelable {
        val assetTitle: String
        val assetUrl: String?
        val assetId: String
        fun containsImage(): Boolean
        val pushId: Int
        val dateTime: Long
    }

    val isPushEnabled: Boolean
    fun deviceIdentifier(): String?
    fun name(): String

    fun canDeviceSupportPush(): Boolean

    /**
     * BasePushService stores each emitted Boolean as the configured enabled state.
     */
    fun enable(tags: List<String>): Observable<Boolean>
    fun disable(): Observable<Boolean>

    fun setStatsCollectionEnabled(isEnabled: Boolean)

    /**
     * airshipReadyDelegate is passed through unchanged from BasePushService.setUp.
     */
    fun setUp(
            uiConfig: PushService.UIConfigurator,
            configurator: PushService.Configurator,
            legacyConfigurator: PushService.LegacyConfigurator,
            testConfigurator: PushService.TestConfigurator,
            credentials: CredentialsProvider,
            statCollectionEnabled: Boolean,
            notificationSettingsPreferences: NotificationSettingsPreferencesInterface,
            airshipReadyDelegate: () -> Unit)
}
