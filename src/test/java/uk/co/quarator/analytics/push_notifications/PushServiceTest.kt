package uk.co.quarator.analytics.push_notifications

import android.app.NotificationManager
import android.os.Looper
import androidx.preference.PreferenceManager
import bbc.mobile.news.v3.R
import bbc.mobile.news.v3.testing.Program
import com.urbanairship.UAirship
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import uk.co.quarator.chrysalis.core.push.PushIntentFactory
import uk.co.quarator.news.app.App
import uk.co.quarator.news.app.ui.UIConfig

/**
 * Push over the Airship stand-in, as App sets it up and starts it: the notification channels, and
 * push switched on and off, each step waiting for the channel's report of the change stored.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = App::class)
class PushServiceTest {
    private val app = RuntimeEnvironment.getApplication() as App
    private val pushService get() = app.coreComponent.pushService
    private val airship get() = UAirship.shared()

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    @Test
    fun theStartMakesTheChannelsAndSwitchesPushOnAndOffAsTheDevicesChannelChanges() {
        val channels = app.getSystemService(NotificationManager::class.java)
        assertEquals(NotificationManager.IMPORTANCE_HIGH, channels.getNotificationChannel("breaking_news").importance)
        val topStories = channels.getNotificationChannel("top_stories_v2")
        assertEquals(NotificationManager.IMPORTANCE_LOW, topStories.importance)
        assertNull(topStories.sound)

        // the start switched push on with Airship, then set its tags once the channel reported it
        assertTrue(Program.settle({ airship.channel.tags == setOf("breaking_news") }, 5000))
        assertTrue(airship.pushManager.userNotificationsEnabled)
        assertTrue(pushService.legacyConfigurator.isConfiguredEnabled())

        // already on: nothing to wait for, the state is answered at once
        val changes = pushService.isNotificationSettingChanged().test()
        pushService.enable().test().assertValue(true)

        val off = pushService.disable().test()
        assertFalse(airship.pushManager.userNotificationsEnabled)
        off.assertNoValues()
        idle()
        assertEquals(emptySet<String>(), airship.channel.tags)
        off.assertValue(false)
        assertFalse(pushService.legacyConfigurator.isConfiguredEnabled())
        changes.assertValues(true, false)
    }

    @Test
    fun actingAsAndroidNTheAppsOwnSettingsRuleTheChannelsAndTheStart() {
        assertTrue(Program.settle({ airship.pushManager.userNotificationsEnabled }, 5000))
        airship.pushManager.userNotificationsEnabled = false
        // with the sound off only the silent channel stays, and with push off starting leaves it off
        PreferenceManager.getDefaultSharedPreferences(app).edit()
            .putBoolean(app.getString(R.string.pref_key_push_impersonate_android_n), true)
            .putBoolean(app.getString(R.string.pref_key_push_notifications_sound), false)
            .putBoolean(app.getString(R.string.pref_key_push_notifications), false)
            .apply()
        pushService.setUp(app, app.coreComponent.preferences.isAnalyticsEnabled, UIConfig(app, PushIntentFactory(app))) {}
        val channels = app.getSystemService(NotificationManager::class.java)
        assertNull(channels.getNotificationChannel("breaking_news"))
        assertNotNull(channels.getNotificationChannel("top_stories_v2"))
        assertTrue(pushService.configurator.isLegacyConfiguration())

        pushService.start()
        assertFalse(airship.pushManager.userNotificationsEnabled)
    }
}
