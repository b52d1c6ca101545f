/*
 * Coordinates push notifications. setUp rebuilds notification channels and hands the
 * configurators, credentials and stats flag to the push provider. start enables push unless legacy
 * mode has it switched off. enable and disable forward to the provider while emitting the
 * requested state to subscribers of isNotificationSettingChanged. Each value the provider emits is
 * written back through configurator.setConfiguredEnabled, so the stored preference follows the
 * provider's reported result rather than the request.
 */
package uk.co.quarator.analytics.push_notifications

import android.annotation.SuppressLint
import android.content.Context
import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.PublishSubject
import timber.log.Timber
import uk.co.quarator.analytics.push_notifications.channel.NotificationChannelConfigurator
import uk.co.quarator.analytics.push_notifications.notificationsettings.NotificationSettingsPreferencesInterface

class BasePushService(
        private val pushProvider: PushProvider,
        private val credentialsProvider: PushProvider.CredentialsProvider,
        private val channelProvider: PushService.ChannelProvider,
        private val tagProvider: TagProvider,
        override val configurator: PushService.InternalConfigurator,
        override val legacyConfigurator: PushService.LegacyConfigurator,
        private val notificationSettingsPreferences: NotificationSettingsPreferencesInterface,
        override val testConfigurator: PushService.TestConfigurator) : PushService {

    /**
     * A PublishSubject, so subscribers see only changes made after they subscribe.
     */
    val notificationSettingChanges = PublishSubject.create<Boolean>()

    override fun isNotificationSettingChanged(): Observable<Boolean> = notificationSettingChanges

    override fun setUp(
            context: Context,
            isStatsCollectionEnabled: Boolean,
            uiConfig: PushService.UIConfigurator,
            airshipReadyDelegate: () -> Unit) {
        // Deletion runs before creation, so a channel listed in both sets exists afterwards.
        NotificationChannelConfigurator.delete(context, channelProvider.channelsToDelete(legacyConfigurator))
        NotificationChannelConfigurator.create(context, channelProvider.channelsToCreate(configurator.isLegacyConfiguration(), legacyConfigurator))
        pushProvider.setUp(
                uiConfig,
                configurator,
                legacyConfigurator,
                testConfigurator,
                credentialsProvider,
                isStatsCollectionEnabled,
                notificationSettingsPreferences,
                airshipReadyDelegate)
    }

    override fun setStatsCollectionEnabled(isEnabled: Boolean) {
        pushProvider.setStatsCollectionEnabled(isEnabled)
    }

    @SuppressLint("CheckResult")
    override fun start() {
        // In legacy mode push starts only if the legacy settings have it enabled. Otherwise start
        // always tries to enable.
        if (configurator.isLegacyConfiguration() && !legacyConfigurator.isConfiguredEnabled()) {
            return
        }
        // Runs the provider call on the io scheduler. Emitted values are ignored here because
        // doOnNext already stores them, and errors are only logged.
        enable().subscribeOn(Schedulers.io()).subscribe({ },
                { Timber.e("Push failed to start.  Error was %s", it.message) })
    }

    override fun enable(): Observable<Boolean> {
        // Emitted as soon as enable() is called, before the Observable is subscribed, so listeners
        // hear true even if the provider later fails.
        notificationSettingChanges.onNext(true)
        return pushProvider
                .enable(tagProvider.getBaseTags())
                .doOnNext { storeEnabledState(this, it) }
    }

    override fun disable(): Observable<Boolean> {
        notificationSettingChanges.onNext(false)
        return pushProvider
                .disable()
                .doOnNext { storeDisabledState(this, it) }
    }

    companion object {
        /**
         * Both helpers save the flag the provider's Observable emitted, not the direction of the
         * call that produced it.
         */
        private fun storeDisabledState(service: BasePushService, isEnabled: Boolean) {
            service.configurator.setConfiguredEnabled(isEnabled)
        }

        private fun storeEnabledState(service: BasePushService, isEnabled: Boolean) {
            service.configurator.setConfiguredEnabled(isEnabled)
        }
    }
}
