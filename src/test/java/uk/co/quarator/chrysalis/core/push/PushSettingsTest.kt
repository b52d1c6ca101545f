package uk.co.quarator.chrysalis.core.push

import android.app.Application
import androidx.preference.PreferenceManager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import bbc.mobile.news.v3.R
import uk.co.quarator.analytics.push_notifications.PushService
import uk.co.quarator.chrysalis.core.push.channels.NotificationChannelProvider
import uk.co.quarator.chrysalis.core.sharedpreferences.SharedPreferencesRepository
import uk.co.quarator.chrysalis.core.sharedpreferences.mapper.DarkModePreferenceMapper
import uk.co.quarator.news.app.NewsAppsInfo

/**
 * Where push keeps its settings and which notification channels it sets up.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class PushSettingsTest {
    private val context = RuntimeEnvironment.getApplication()
    private val sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context)

    @Test
    fun pushSwitchedOffIsWhatThePreferencesRead() {
        val preferences = SharedPreferencesRepository(context, sharedPreferences, DarkModePreferenceMapper(context), NewsAppsInfo())
        assertTrue(preferences.isUserEnabledNotifications())

        SharedPreferencesConfigurationStore(sharedPreferences, context).setBoolean(R.string.pref_key_push_notifications, false)
        assertFalse(preferences.isUserEnabledNotifications())
    }

    @Test
    fun withoutChannelsOnlyTheChannelOfTheChosenSoundIsKept() {
        val silent = object : PushService.LegacyConfigurator {
            override fun isConfiguredEnabled() = true
            override val isNotificationSound = false
        }
        val channels = NotificationChannelProvider(context)

        assertEquals(listOf("top_stories_v2" to true, "breaking_news" to false),
            channels.channelsToCreate(true, silent).map { it.id to it.enabled() })
        assertEquals(listOf("top_stories_v2" to true, "breaking_news" to true),
            channels.channelsToCreate(false, silent).map { it.id to it.enabled() })
    }
}
