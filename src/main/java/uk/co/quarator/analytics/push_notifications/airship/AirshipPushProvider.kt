/*
 * Wraps the Airship SDK behind the app's PushProvider interface, covering setup, enabling or
 * disabling user notifications, channel tags, analytics and how notifications are built. setUp
 * must run first: it builds config options from the supplied credentials and calls
 * UAirship.takeOff, and the ready callback then installs the listeners and
 * ConfiguredNotificationProvider before the caller's delegate runs. enable and disable chain three
 * observable steps through PushChannelObserver: change the user-notification flag, change tags,
 * then emit the live flag. Every other member reads or writes state through UAirship.shared(), so
 * it relies on takeOff having been called.
 */
package uk.co.quarator.analytics.push_notifications.airship

import android.app.Application
import android.content.Context
import android.os.Build

import androidx.core.app.NotificationCompat

import com.urbanairship.AirshipConfigOptions
import com.urbanairship.PrivacyManager
import com.urbanairship.UAirship
import com.urbanairship.push.PushManager
import com.urbanairship.push.notifications.AirshipNotificationProvider
import com.urbanairship.push.notifications.NotificationArguments

import io.reactivex.Observable
import io.reactivex.ObservableSource

import timber.log.Timber

import uk.co.quarator.analytics.push_notifications.PushProvider
import uk.co.quarator.analytics.push_notifications.PushService.Configurator
import uk.co.quarator.analytics.push_notifications.PushService.LegacyConfigurator
import uk.co.quarator.analytics.push_notifications.PushService.TestConfigurator
import uk.co.quarator.analytics.push_notifications.PushService.UIConfigurator
import uk.co.quarator.analytics.push_notifications.notificationsettings.NotificationSettingsPreferencesInterface

import notifications.AirshipChannelListener
import notifications.AirshipNotificationListener
import notifications.NotificationIntentArguments
import notifications.PushMessageSounds

class AirshipPushProvider(private val context: Context) : PushProvider {

    companion object {
        /**
         * Used as the first step of enable; the Boolean result only reports whether the flag
         * actually changed.
         */
        private fun enableUserNotificationsFor(provider: AirshipPushProvider, manager: PushManager) =
            provider.setUserNotificationsEnabledIfChanged(manager, true)

        /**
         * The upstream value is ignored, and a new channel observation is started that applies the
         * given tags once a PushManager is delivered.
         */
        private fun setTagsThenEmit(provider: AirshipPushProvider, tags: List<String>, it: Any) =
            PushChannelObserver.observeChannelChange(provider.context) { it -> setTags(tags, it) }

        private fun setTags(tags: List<String>, it: PushManager): Boolean {
            return updateTags(tags)
        }

        /**
         * Reads the flag when the inner observable is built, not when the pipeline was created, so
         * it reflects the writes made by the earlier steps.
         */
        private fun emitUserNotificationsEnabledState(it: Any) = Observable.just(UAirship.shared().pushManager.userNotificationsEnabled)

        private fun disableUserNotificationsFor(provider: AirshipPushProvider, manager: PushManager) =
            provider.setUserNotificationsEnabledIfChanged(manager, false)

        /**
         * Clearing is done through updateTags with an empty list, which takes the editor.clear()
         * branch.
         */
        private fun clearTagsThenEmit(provider: AirshipPushProvider, it: Any) =
            PushChannelObserver.observeChannelChange(provider.context) { it -> clearTags(it) }

        private fun clearTags(it: PushManager) = updateTags(emptyList())


        /**
         * Same live read as emitUserNotificationsEnabledState; this one is the last step of
         * disable.
         */
        private fun emitUserNotificationsEnabled(it: Any?): ObservableSource<Boolean> {
            return Observable.just(UAirship.shared().pushManager.userNotificationsEnabled)
        }

        /*
            Configures notification handling once Airship is ready,
            then calls the ready delegate.
         */
        private fun onAirshipReady(provider: AirshipPushProvider,
                                   uiConfigurator: UIConfigurator,
                                   legacyConfigurator: LegacyConfigurator,
                                   notificationSettingsPreferences: NotificationSettingsPreferencesInterface,
                                   options: AirshipConfigOptions,
                                   airshipReadyDelegate: () -> Unit,
                                   airship: UAirship) {
            // The listeners and notification provider are installed before airshipReadyDelegate
            // runs, so code in the delegate finds Airship already configured for this app.
            val manager: PushManager = airship.pushManager

            manager.notificationListener = AirshipNotificationListener(provider.context)
            airship.channel.addChannelListener(AirshipChannelListener(provider.context))

            manager.notificationProvider = ConfiguredNotificationProvider(provider.context, uiConfigurator, legacyConfigurator, notificationSettingsPreferences, options)


            Timber.d("Urban airship ready.  Channel ID is: %s", airship.channel.id);

            airshipReadyDelegate()


        }

        /**
         * Compares tags as sets, so order and duplicates do not count as changes: passing ["a",
         * "a", "b"] when the channel holds {"a", "b"} writes nothing and returns false. The return
         * value is true only when a write was made.
         */
        fun updateTags(tags: List<String>): Boolean {
            val channel = UAirship.shared().channel
            val tagsChanged = channel.tags != HashSet(tags)

            if (tagsChanged) {
                val editor = channel.editTags()
                if (tags.isEmpty()) {
                    editor.clear()
                } else {
                    channel.tags = HashSet(tags)
                }
                editor.apply()
            }

            return tagsChanged
        }
    }

    /**
     * Extends Airship's default builder so every notification gets the app's icon, accent colour,
     * tap intent and sound handling.
     */
    class ConfiguredNotificationProvider(
            context: Context,
            val uiConfigurator: UIConfigurator,
            val legacyConfigurator: LegacyConfigurator,
            val notificationSettingsPreferences: NotificationSettingsPreferencesInterface,
            options: AirshipConfigOptions): AirshipNotificationProvider(context, options) {

        /**
         * Picked once per provider instance from the OS version. Below Android O (API 26), sound
         * is set on each notification; from API 26, sound comes from the notification channel.
         */
        val soundStrategy = if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            LegacySoundStrategy()
        } else {
            ChannelSoundStrategy()
        }

        init {
            setSmallIcon(uiConfigurator.icon())
            setDefaultAccentColor(uiConfigurator.colourInt())
        }

        override fun onExtendBuilder(context: Context,
                                     builder: NotificationCompat.Builder,
                                     arguments: NotificationArguments): NotificationCompat.Builder {
            // The super call runs first so the Airship defaults are applied, and the changes below
            // then override them.
            val modBuilder = super.onExtendBuilder(context, builder, arguments)

            val message = arguments.message

            // The message and notification id are bundled so that the pending intent can identify
            // which notification was tapped.
            val intentArguments = NotificationIntentArguments.create(
                    message,
                    arguments.notificationId
            )
            val pendingIntent = uiConfigurator.pendingIntent(intentArguments)
            modBuilder.setContentIntent(pendingIntent)
            soundStrategy.configureNotification(
                    modBuilder,
                    uiConfigurator,
                    PushMessageSounds.hasSound(message),
                    legacyConfigurator.isNotificationSound)

            return modBuilder
        }
    }

    /**
     * Both implementations receive the same inputs, but each one uses only some of them.
     */
    interface NotificationSoundStrategy {
        fun configureNotification(
                builder: NotificationCompat.Builder,
                resources: UIConfigurator,
                hasSound: Boolean,
                soundConfiguredOn: Boolean)
    }

    /**
     * Ignores soundConfiguredOn: a message with sound always goes to the sound channel. For
     * example, on API 30 a sounding message with the user setting off still uses
     * channelIdWithSound().
     */
    class ChannelSoundStrategy : NotificationSoundStrategy {
        override fun configureNotification(
                builder: NotificationCompat.Builder,
                resources: UIConfigurator,
                hasSound: Boolean,
                soundConfiguredOn: Boolean) {
            if (hasSound) {
                builder.setChannelId(resources.channelIdWithSound())
            } else {
                builder.setChannelId(resources.channelIdNoSound())
            }
        }
    }

    /**
     * Both conditions are needed: a sounding message on API 25 with the user setting off gets no
     * sound, and otherwise the builder keeps whatever sound it already had.
     */
    class LegacySoundStrategy : NotificationSoundStrategy {
        override fun configureNotification(
                builder: NotificationCompat.Builder,
                resources: UIConfigurator,
                hasSound: Boolean,
                soundConfiguredOn: Boolean) {
            if (hasSound && soundConfiguredOn) {
                builder.setSound(resources.notificationSoundFile())
            }
        }
    }

    override fun deviceIdentifier() = UAirship.shared().channel.id

    /**
     * switchMap means a new upstream emission cancels the previous inner observable, so only the
     * latest channel change drives the clear-tags and emit steps.
     */
    override fun disable() =
            PushChannelObserver.observeChannelChange(context) { disableUserNotificationsFor(this, it) }
                    .switchMap { clearTagsThenEmit(this, it) }
                    .switchMap { emitUserNotificationsEnabled(it) }

    /**
     * Mirrors disable: turns notifications on, applies the tags, then emits the resulting enabled
     * flag.
     */
    override fun enable(tags: List<String>) =
            PushChannelObserver.observeChannelChange(context) { enableUserNotificationsFor(this, it) }
                    .switchMap { setTagsThenEmit(this, tags, it) }
                    .switchMap { emitUserNotificationsEnabledState(it) }


    /**
     * This is a live read on each access, not a cached value.
     */
    override val isPushEnabled get() = UAirship.shared().pushManager.userNotificationsEnabled

    override fun name() = "Airship"

    /**
     * Set User Notifications enabled if changed.
     *
     * @param pushManager The push manager.
     * @param enabled The enabled state.
     * @return `true` if enabled mismatches the pushManager user notifications enabled state,
     * otherwise `false`.
     */

    fun setUserNotificationsEnabledIfChanged(pushManager: PushManager, enabled: Boolean): Boolean {
        // Writes only on a real difference, so repeated calls with the same value do not touch the
        // PushManager.
        return if (pushManager.userNotificationsEnabled != enabled) {
            pushManager.userNotificationsEnabled = enabled
            true
        } else {
            false
        }
    }
    /**
     * Switches Airship analytics on or off at runtime through the privacy manager, after
     * setAnalyticsEnabled in setUp has given the starting state.
     */
    override fun setStatsCollectionEnabled(isEnabled: Boolean) {
        if (isEnabled) {
            UAirship.shared().privacyManager.enable(PrivacyManager.Feature.ANALYTICS)
        } else {
            UAirship.shared().privacyManager.disable(PrivacyManager.Feature.ANALYTICS)
        }
    }

    override fun setUp(uiConfig: UIConfigurator,
                       configurator: Configurator,
                       legacyConfigurator: LegacyConfigurator,
                       testConfigurator: TestConfigurator,
                       credentials: PushProvider.CredentialsProvider,
                       statCollectionEnabled: Boolean,
                       notificationSettingsPreferences: NotificationSettingsPreferencesInterface,
                       airshipReadyDelegate : () -> Unit) {
        // The credentials provider must return an AirshipCredentials for the test configurator; if
        // it returns any other type, the cast throws a ClassCastException.
        val airshipCredentials = credentials.create( testConfigurator ) as AirshipCredentials
        

        // Both production and development keys are supplied, and setInProduction chooses between
        // them: test mode selects the development pair. Channel capture is turned off.
        val options = AirshipConfigOptions.Builder()
                .setProductionAppKey(airshipCredentials.productionAppKey)
                .setProductionAppSecret(airshipCredentials.productionAppSecret)
                .setDevelopmentAppKey(airshipCredentials.developmentAppKey)
                .setDevelopmentAppSecret(airshipCredentials.developmentAppSecret)
                .setInProduction(!testConfigurator.isTestMode)
                .setAnalyticsEnabled(statCollectionEnabled)
                .setChannelCaptureEnabled(false)
                .build()

        // takeOff needs the Application, so the context is cast from applicationContext. The
        // callback receives the ready UAirship instance as it.
        UAirship.takeOff(context.applicationContext as Application, options) {
            // Code that depends on Airship having been initialised goes within this callback.
            onAirshipReady(
                    this,
                    uiConfig,
                    legacyConfigurator,
                    notificationSettingsPreferences,
                    options,
                    airshipReadyDelegate,
                    it
            )
        }
    }

    /**
     * Returns true unconditionally, with no check of the device.
     */
    override fun canDeviceSupportPush(): Boolean {
        return true
    }

}
