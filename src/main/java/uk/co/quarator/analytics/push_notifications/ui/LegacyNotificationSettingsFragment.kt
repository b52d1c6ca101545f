/*
 * Builds its preference screen in code from two switches that are not persisted, so each starts
 * from the push service's legacy configurator and not from stored preferences. Turning push on or
 * off subscribes to the enable or disable call and sets the switch to the value that call emits.
 * The sound switch writes straight to the configurator. Subscriptions are held until the fragment
 * is destroyed.
 */
package uk.co.quarator.analytics.push_notifications.ui

import android.os.Bundle
import androidx.preference.PreferenceFragmentCompat
import androidx.preference.SwitchPreferenceCompat
import io.reactivex.disposables.CompositeDisposable
import timber.log.Timber
import uk.co.quarator.analytics.push_notifications.PushService
import uk.co.quarator.analytics.push_notifications.R

/**
 * The app's own push settings: push on or off, switched through the push service (the switch then
 * shows the state push reaches), and the alert sound.
 */
class LegacyNotificationSettingsFragment(private val pushService: PushService) : PreferenceFragmentCompat() {
    /**
     * Holds each enable or disable subscription so that onDestroy can drop those still running,
     * and no late result touches the switch.
     */
    private val disposables = CompositeDisposable()

    override fun onCreatePreferences(savedInstanceState: Bundle?, rootKey: String?) {
        val context = preferenceManager.context
        val screen = preferenceManager.createPreferenceScreen(context)
        val push = SwitchPreferenceCompat(context).apply {
            key = getString(R.string.pref_key_push_notifications)
            setTitle(R.string.legacy_notifications_title)
            // The value is not written to shared preferences, so the checked state is read again
            // from the configurator each time the screen is built.
            isPersistent = false
            isChecked = pushService.legacyConfigurator.isConfiguredEnabled()
        }
        push.setOnPreferenceChangeListener { _, value ->
            val switching = if (value as Boolean) pushService.enable() else pushService.disable()
            // The switch first shows the tapped value, because the listener returns true. The
            // value the call emits then replaces it, so the switch goes back if push ends in the
            // other state. An error is only logged and leaves the tapped value showing.
            disposables.add(switching.subscribe({ push.isChecked = it }, { Timber.e(it, "Push could not be switched") }))
            true
        }
        val sound = SwitchPreferenceCompat(context).apply {
            key = getString(R.string.pref_key_push_notifications_sound)
            setTitle(R.string.legacy_notifications_sound_title)
            isPersistent = false
            isChecked = pushService.legacyConfigurator.isNotificationSound
            setOnPreferenceChangeListener { _, value ->
                pushService.configurator.setNotificationSound(value as Boolean)
                true
            }
        }
        screen.addPreference(push)
        screen.addPreference(sound)
        preferenceScreen = screen
        // Ties the sound switch to the push switch by key, so the sound switch is disabled while
        // push is off.
        sound.dependency = push.key
    }

    override fun onDestroy() {
        disposables.clear()
        super.onDestroy()
    }
}
