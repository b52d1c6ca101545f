package uk.co.quarator.analytics.push_notifications

import android.app.Activity
import android.app.NotificationManager
import android.content.Intent
import android.os.Looper
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.preference.PreferenceFragmentCompat
import androidx.preference.SwitchPreferenceCompat
import bbc.mobile.news.v3.R
import com.urbanairship.UAirship
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import uk.co.quarator.analytics.push_notifications.airship.PushChannelObserver
import uk.co.quarator.analytics.push_notifications.ui.LegacyNotificationSettingsActivity
import uk.co.quarator.chrysalis.settings.SettingsTestApp
import uk.co.quarator.chrysalis.settings.navigation.NotificationSettingsLauncher

/**
 * Push over the Airship stand-in, as the app sets it up: the notification channels, switching push
 * on and off (each step waits for the device's channel to register, which only a device does: the
 * tests send the channel change), and the legacy notification settings screen.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = SettingsTestApp::class)
class PushServiceTest {
    private val app = RuntimeEnvironment.getApplication() as SettingsTestApp
    private val airship get() = UAirship.shared()

    @Before
    fun pushStartsOff() {
        airship.pushManager.userNotificationsEnabled = false
        airship.channel.tags = emptySet()
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    private fun channelChanged() {
        LocalBroadcastManager.getInstance(app).sendBroadcast(Intent(PushChannelObserver.ChannelChangeReceiver.channelChangeFilter.getAction(0)))
        idle()
    }

    private fun setting(key: Int, value: Boolean) = app.preferences.edit().putBoolean(app.getString(key), value).apply()

    @Test
    fun setUpMakesTheChannelsThePushSettingsAskForAndStartKeepsTheAppsOwnSetting() {
        val channels = app.getSystemService(NotificationManager::class.java)
        assertEquals(NotificationManager.IMPORTANCE_HIGH, channels.getNotificationChannel("breaking_news").importance)
        val topStories = channels.getNotificationChannel("top_stories_v2")
        assertEquals(NotificationManager.IMPORTANCE_LOW, topStories.importance)
        assertNull(topStories.sound)

        // acting as Android N, the app's own settings rule: with the sound off only the silent channel stays
        setting(R.string.pref_key_push_impersonate_android_n, true)
        setting(R.string.pref_key_push_notifications_sound, false)
        setting(R.string.pref_key_push_notifications, false)
        app.setUpPush()
        assertNull(channels.getNotificationChannel("breaking_news"))
        assertNotNull(channels.getNotificationChannel("top_stories_v2"))
        assertTrue(app.pushService.configurator.isLegacyConfiguration())

        // and with push off in them, starting leaves push off
        app.pushService.start()
        assertFalse(airship.pushManager.userNotificationsEnabled)
    }

    @Test
    fun switchingPushOnAndOffWaitsForTheDevicesChannelAtEachStep() {
        val changes = app.pushService.isNotificationSettingChanged().test()
        val on = app.pushService.enable().test()
        assertTrue(airship.pushManager.userNotificationsEnabled)
        on.assertNoValues()
        channelChanged()
        assertEquals(setOf("breaking_news"), airship.channel.tags)
        on.assertNoValues()
        channelChanged()
        on.assertValue(true)
        assertTrue(app.pushService.legacyConfigurator.isConfiguredEnabled())

        // already on: nothing to wait for, the state is answered at once
        app.pushService.enable().test().assertValue(true)

        val off = app.pushService.disable().test()
        assertFalse(airship.pushManager.userNotificationsEnabled)
        channelChanged()
        assertEquals(emptySet<String>(), airship.channel.tags)
        channelChanged()
        off.assertValue(false)
        assertFalse(app.pushService.legacyConfigurator.isConfiguredEnabled())
        changes.assertValues(true, true, false)
    }

    @Test
    fun theLegacySettingsScreenSwitchesPushAndItsSoundThroughThePushService() {
        val settings = Robolectric.buildActivity(Activity::class.java).get()
        NotificationSettingsLauncher(app.pushService).launch(settings, R.style.BBCNews_Chrysalis_Legacy_Settings)
        val intent = shadowOf(settings).nextStartedActivity
        Robolectric.buildActivity(LegacyNotificationSettingsActivity::class.java, intent).setup().use { controller ->
            idle()
            val page = controller.get().supportFragmentManager.findFragmentById(R.id.container) as PreferenceFragmentCompat
            val push = page.findPreference<SwitchPreferenceCompat>(app.getString(R.string.pref_key_push_notifications))!!
            val sound = page.findPreference<SwitchPreferenceCompat>(app.getString(R.string.pref_key_push_notifications_sound))!!
            assertTrue(push.isChecked && sound.isEnabled && sound.isChecked)
            sound.performClick()
            assertFalse(app.pushService.legacyConfigurator.isNotificationSound)

            // push was not on with Airship yet: switching it off has nothing to wait for
            push.performClick()
            assertFalse(sound.isEnabled)
            assertFalse(app.pushService.legacyConfigurator.isConfiguredEnabled())

            push.performClick()
            assertTrue(airship.pushManager.userNotificationsEnabled)
            channelChanged()
            channelChanged()
            assertTrue(push.isChecked)
            assertTrue(app.pushService.legacyConfigurator.isConfiguredEnabled())
        }
    }
}
