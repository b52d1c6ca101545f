/*
 * Each test drives Settings screens inside Robolectric on the real App, sharing a few helpers.
 * open() launches SettingsActivity and drains the main looper, settingsOf() takes the fragment out
 * of its nav host, pref() looks rows up by string-resource key, and nextStarted() collects the
 * intent a click started. Started activities are never launched by Robolectric itself, so each
 * test builds them from that intent. AppCompatDelegate's night mode and App's core component are
 * process-wide state: the first is reset after every test, and the second is swapped by asUkBuild
 * for overridden views of it.
 */
package uk.co.quarator.chrysalis.settings

import android.content.Intent
import android.content.res.Configuration
import android.os.Looper
import android.view.ContextThemeWrapper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatDelegate
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.navigation.fragment.NavHostFragment
import androidx.preference.ListPreference
import androidx.preference.PreferenceManager
import androidx.preference.Preference
import androidx.preference.SwitchPreferenceCompat
import bbc.mobile.news.v3.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import uk.co.quarator.analytics.push_notifications.notificationsettings.NotificationToggle
import uk.co.quarator.analytics.push_notifications.notificationsettings.NotificationToggleState
import uk.co.quarator.analytics.push_notifications.PushService
import uk.co.quarator.analytics.push_notifications.ui.DependencyLocator
import uk.co.quarator.analytics.push_notifications.ui.LegacyNotificationSettingsActivity
import uk.co.quarator.analytics.sign_in.WorldServiceSignInProvider
import uk.co.quarator.android.optimizely.Flag
import uk.co.quarator.chrysalis.core.AppInfo
import uk.co.quarator.chrysalis.core.signin.DummySignInProvider
import uk.co.quarator.chrysalis.settings.ui.LicencesActivity
import uk.co.quarator.chrysalis.settings.ui.SettingsActivity
import uk.co.quarator.chrysalis.settings.ui.SettingsFragment
import uk.co.quarator.chrysalis.settings.ui.notificationsettings.NotificationSettingsFragment
import androidx.preference.PreferenceFragmentCompat
import bbc.mobile.news.v3.testing.Program
import com.google.gson.JsonParser
import java.io.FileReader
import uk.co.quarator.chrysalis.core.di.composedTexts
import uk.co.quarator.chrysalis.discovery.ui.DiscoveryActivity
import com.urbanairship.UAirship
import uk.co.quarator.analytics.sign_in.SignInProvider
import uk.co.quarator.android.optimizely.OptimizelyService
import uk.co.quarator.chrysalis.core.di.CoreComponent
import uk.co.quarator.news.app.App

/**
 * The newer version's settings screen from App's start: the preferences its flavour shows, what
 * reads a changed preference reacting, the pages its rows open, a theme chosen there with Settings
 * opened from the home, which starts again in it, as the next start does, and the notification
 * settings, the legacy screen switching push through the push service and, in a UK build, the
 * in-app page.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = App::class)
class SettingsScreenTest {
    /**
     * Each test reads coreComponent from this instance, so a component swapped in by asUkBuild is
     * what later reads see.
     */
    private val app = RuntimeEnvironment.getApplication() as App
    /**
     * A getter rather than a stored value, so every access calls UAirship.shared() at that moment
     * instead of when the class is built.
     */
    private val airship get() = UAirship.shared()

    /**
     * The default night mode is static in AppCompatDelegate, and the theme test sets it to
     * MODE_NIGHT_YES; without this reset the dark mode would carry into whichever test runs next.
     */
    @After
    fun resetNightMode() = AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM)

    /**
     * Robolectric's main looper does not run posted work on its own; this runs everything queued
     * so far, which is why clicks that post dialogs, navigation or fragment work are followed by
     * it.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /**
     * Idling after launch lets the nav host attach its start fragment before settingsOf looks for
     * it.
     */
    private fun open(): ActivityController<SettingsActivity> =
        Program.launch(SettingsActivity::class.java, Intent(app, SettingsActivity::class.java)).also { idle() }

    private fun settingsOf(controller: ActivityController<SettingsActivity>): SettingsFragment {
        val host = controller.get().supportFragmentManager.findFragmentById(R.id.settings_nav_host) as NavHostFragment
        // single() throws unless the nav host holds exactly one child, so this only works while
        // the Settings start page is the sole fragment; after navigating, the UK test reads
        // primaryNavigationFragment instead.
        return host.childFragmentManager.fragments.single() as SettingsFragment
    }

    /**
     * The key is a string resource turned into the preference key; the !! turns a missing row into
     * an immediate failure, and a wrong T only fails where the row is used.
     */
    private fun <T : Preference> SettingsFragment.pref(key: Int): T = findPreference<T>(getString(key))!!

    /**
     * nextStartedActivity removes the intent from the shadow's queue, so successive calls return
     * successive starts; with nothing started, the non-null return type makes the call throw.
     */
    private fun nextStarted(): Intent = shadowOf(app).nextStartedActivity

    @Test
    fun aWorldServiceBuildShowsItsRowsAndAChangedPreferenceReachesWhatReadsIt() {
        // Taken before opening, so the asserts below read the same preferences object the switches
        // write through.
        val preferences = app.coreComponent.preferences
        open().use { controller ->
            val settings = settingsOf(controller)
            assertFalse(settings.pref<Preference>(R.string.key_user_account_settings).isVisible)
            assertFalse(settings.pref<Preference>(R.string.key_send_technical_feedback).isVisible)
            assertTrue(settings.pref<Preference>(R.string.key_privacy_policy).isVisible)
            assertFalse(settings.pref<Preference>(R.string.key_developer_settings_category).isVisible)
            // The exact summary text built from the app's info is compared, so any change to the
            // version or the format breaks this line.
            assertEquals("Version 8.21.0.25794 (10065794)", settings.pref<Preference>(R.string.key_about_the_app).summary)

            val analytics = settings.pref<SwitchPreferenceCompat>(R.string.key_analytics_enabled)
            // Analytics starts checked, so the single click below turns it off, and the store must
            // follow.
            assertTrue(analytics.isChecked)
            analytics.performClick()
            assertFalse(preferences.isAnalyticsEnabled)

            settings.pref<SwitchPreferenceCompat>(R.string.key_settings_preference_is_topics_carousel_enabled).performClick()
            // Expecting true after one click means the carousel switch starts off.
            assertTrue(preferences.isTopicsCarouselEnabled)

            val autoplay = settings.pref<SwitchPreferenceCompat>(R.string.key_autoplay_enabled)
            autoplay.performClick()
            // Compared with the switch's own state rather than a fixed value, so this holds
            // whichever way autoplay starts.
            assertEquals(autoplay.isChecked, preferences.isAutoPlayEnabled)

            settings.pref<Preference>(R.string.key_db_notification_time).performClick()
            assertEquals(SettingsFragment.NOT_SUPPORTED_MESSAGE, ShadowToast.getTextOfLatestToast())

            settings.pref<Preference>(R.string.key_other_bbc_apps).performClick()
            assertEquals("market://details?id=uk.co.quarator.news", nextStarted().dataString)

            settings.pref<Preference>(R.string.key_third_party_libraries).performClick()
            val licences = nextStarted()
            assertEquals(LicencesActivity::class.java.name, licences.component!!.className)
            // The captured intent is built into an activity by hand; setup() runs create, start
            // and resume, then idle lets the page fill before texts() walks its views.
            Robolectric.buildActivity(LicencesActivity::class.java, licences).setup().use {
                idle()
                assertTrue(texts(it.get().window.decorView).any { text -> text.startsWith("This app is built with open-source libraries") })
            }

            settings.pref<Preference>(R.string.key_privacy_policy).performClick()
            val privacy = nextStarted()
            assertEquals(Intent.ACTION_VIEW, privacy.action)
            assertEquals("http://localhost:18091/privacy", privacy.dataString)
        }
    }

    @Test
    fun theHomeOpensSettingsWhereAChosenThemeAppliesAndTheHomeStartsAgainInIt() {
        // Read relative to the working directory; each article's headline is kept so the home's
        // feed can be recognised after it is recreated.
        val headlines = FileReader("stubs/standin/newer.json").use { JsonParser().parse(it).asJsonObject }
            .getAsJsonArray("articles").map { it.asJsonObject["headline"].asString }
        Program.launch(DiscoveryActivity::class.java, Intent(app, DiscoveryActivity::class.java)).use { home ->
            home.get().findViewById<View>(R.id.discovery_header_ic_left).performClick()
            val intent = nextStarted()
            assertEquals(SettingsActivity::class.java.name, intent.component!!.className)
            // The intent the header icon started is turned into SettingsActivity here, while the
            // home stays alive behind it.
            Robolectric.buildActivity(SettingsActivity::class.java, intent).setup().use { controller ->
                idle()
                // Theme opens its list; the theme chosen there applies
                val theme = settingsOf(controller).pref<ListPreference>(R.string.key_dark_theme)
                theme.performClick()
                idle()
                // findIndexOfValue returns the position of "dark" in the list's entry values, or
                // -1 if absent, and that position is the row clicked in the dialog shown by
                // performClick.
                val index = theme.findIndexOfValue("dark")
                (ShadowDialog.getLatestDialog() as AlertDialog).listView.performItemClick(null, index, index.toLong())
                idle()
                assertEquals(AppCompatDelegate.MODE_NIGHT_YES, AppCompatDelegate.getDefaultNightMode())
            }
            // the home, made again in the dark theme, shows its feed
            val again = home.get()
            // The mask keeps only the night bits of uiMode, so the device-type bits in the same
            // int do not affect the comparison.
            assertEquals(Configuration.UI_MODE_NIGHT_YES, again.resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK)
            // Passes once any stub headline appears among the composed texts, retried by
            // Program.settle up to the given limit.
            assertTrue(Program.settle({ composedTexts(again.window.decorView).any(headlines::contains) }, 20000))
        }
        // what closing the home posted runs, as Compose's dispatcher, which lives as long as the
        // process, waits for it before it dispatches again
        idle()
    }

    @Test
    fun theNextStartOpensInTheStoredTheme() {
        // commit() writes synchronously, so the stored theme is in place before initialise reads
        // it on the next line.
        PreferenceManager.getDefaultSharedPreferences(app).edit()
            .putString(app.getString(R.string.key_dark_theme), "dark").commit()
        // what App's start runs, with the theme that Settings stored
        app.coreComponent.appInitialiser.initialise(R.xml.default_remote_config_values)
        assertEquals(AppCompatDelegate.MODE_NIGHT_YES, AppCompatDelegate.getDefaultNightMode())
    }

    @Test
    fun theLegacyNotificationSettingsSwitchPushAndItsSoundThroughThePushServiceAndShowItReopened() {
        val pushService = app.coreComponent.pushService
        // the start switched push on with Airship, whose channel reports each change it stores
        assertTrue(Program.settle({ airship.channel.tags == setOf("breaking_news") }, 5000))
        // Settings is opened only to click the row and is closed at once; the intent it started
        // stays queued for nextStarted.
        open().use { settingsOf(it).pref<Preference>(R.string.key_notification_settings).performClick() }
        val intent = nextStarted()
        assertEquals(LegacyNotificationSettingsActivity::class.java.name, intent.component!!.className)
        // Defaulting to -1 makes a missing theme extra fail rather than match.
        assertEquals(R.style.BBCNews_Chrysalis_Legacy_Settings, intent.getIntExtra(LegacyNotificationSettingsActivity.THEME_KEY, -1))
        // Each call builds a fresh activity from the same intent, so the second call shows what a
        // reopened screen reads from stored state; the body's result is returned and the
        // controller is closed afterwards.
        fun <T> legacyScreen(test: (push: SwitchPreferenceCompat, sound: SwitchPreferenceCompat) -> T) =
            Robolectric.buildActivity(LegacyNotificationSettingsActivity::class.java, intent).setup().use { controller ->
                idle()
                val page = controller.get().supportFragmentManager.findFragmentById(R.id.container) as PreferenceFragmentCompat
                test(page.findPreference(app.getString(R.string.pref_key_push_notifications))!!,
                    page.findPreference(app.getString(R.string.pref_key_push_notifications_sound))!!)
            }
        legacyScreen { push, sound ->
            assertTrue(push.isChecked && sound.isEnabled && sound.isChecked)
            sound.performClick()
            assertFalse(pushService.legacyConfigurator.isNotificationSound)

            push.performClick()
            idle()
            // With push off, the sound row is disabled as its dependant, and Airship, the
            // configurator and the app's preferences must all report push off.
            assertFalse(sound.isEnabled)
            assertFalse(airship.pushManager.userNotificationsEnabled)
            assertFalse(pushService.legacyConfigurator.isConfiguredEnabled())
            // what the app's preferences read
            assertFalse(app.coreComponent.preferences.isUserEnabledNotifications())
        }
        // reopened, the screen shows push off; switched on there, push is on
        legacyScreen { push, _ ->
            assertFalse(push.isChecked)
            push.performClick()
            idle()
            assertTrue(airship.pushManager.userNotificationsEnabled)
            assertTrue(push.isChecked)
            assertTrue(pushService.legacyConfigurator.isConfiguredEnabled())
        }
    }

    @Test
    fun theLegacyNotificationSettingsShowInTheThemeTheyAreOpenedWith() {
        // The push service must be registered before setup(), because this activity is built
        // directly and not reached through Settings.
        DependencyLocator.register(PushService::class.java, app.coreComponent.pushService)
        val theme = R.style.Theme_AppCompat_Light_NoActionBar
        val intent = LegacyNotificationSettingsActivity.createIntent(app, theme)
        Robolectric.buildActivity(LegacyNotificationSettingsActivity::class.java, intent).setup().use { controller ->
            val toolbar = controller.get().findViewById<View>(R.id.legacy_settings_toolbar)
            val size = ContextThemeWrapper(app, theme).obtainStyledAttributes(intArrayOf(R.attr.actionBarSize))
            // The toolbar's height must equal actionBarSize resolved from the theme in the intent;
            // 0 is the fallback when the attribute is unset.
            assertEquals(size.getDimensionPixelSize(0, 0), toolbar.layoutParams.height)
        }
    }

    /**
     * App's core component as a UK build with the in-app notification page sees it.
     */
    private fun asUkBuild(signInProvider: SignInProvider) {
        val core = app.coreComponent
        // Delegation forwards every other AppInfo member to the current one and overrides only the
        // UK flag.
        val uk = object : AppInfo by core.appInfo {
            override val isUKApp = true
        }
        val optimizely = object : OptimizelyService by core.optimizelyService {
            // The page flag is forced on; every other flag, including a repeat check of the same
            // one, goes to the wrapped service captured in core.
            override fun isFeatureEnabled(flag: Flag) = flag == Flag.NotificationSettingsPage || core.optimizelyService.isFeatureEnabled(flag)
        }
        val component: CoreComponent = object : CoreComponent by core {
            override val appInfo = uk
            override val optimizelyService = optimizely
            override val signInProvider = signInProvider
        }
        // Reflection replaces App's lazy holder with lazyOf(component), so every later
        // coreComponent read returns this wrapper. A second call wraps the first wrapper, keeping
        // its overrides while replacing the sign-in provider.
        App::class.java.getDeclaredField("coreComponentLazy").apply { isAccessible = true }.set(app, lazyOf(component))
    }

    @Test
    fun aUkBuildOpensTheInAppNotificationSettingsAndClosesOnceSignedOut() {
        asUkBuild(DummySignInProvider())
        open().use { controller ->
            val settings = settingsOf(controller)
            assertTrue(settings.pref<Preference>(R.string.key_user_account_settings).isVisible)
            settings.pref<Preference>(R.string.key_notification_settings).performClick()
            idle()
            val host = controller.get().supportFragmentManager.findFragmentById(R.id.settings_nav_host) as NavHostFragment
            // Once navigation adds a second child, settingsOf's single() would throw, so the
            // current page is read through primaryNavigationFragment.
            assertTrue(host.childFragmentManager.primaryNavigationFragment is NotificationSettingsFragment)
            val breakingNews = "Breaking news, Alerts for the biggest stories, "
            assertTrue(semantics(controller.get().window.decorView).contains(breakingNews + "ON"))
            assertTrue(semantics(controller.get().window.decorView).contains("In depth, Analysis and explainers, ON"))
            // Clicking the ON description toggles breaking news; the OFF description and the
            // repository's DISABLED state confirm the change.
            click(controller.get().window.decorView, breakingNews + "ON")
            idle()
            assertTrue(semantics(controller.get().window.decorView).contains(breakingNews + "OFF"))
            assertEquals(NotificationToggleState.DISABLED, app.coreComponent.notificationsPreferencesRepository.getNotificationToggleState(NotificationToggle.BreakingNews))
        }

        // Re-wrapped with a sign-in provider built from a lambda, Settings finishes as soon as it
        // opens, which isFinishing shows.
        asUkBuild(WorldServiceSignInProvider { "device-1" })
        open().use { assertTrue(it.get().isFinishing) }
    }

    /**
     * TextView is checked before ViewGroup, so text-bearing views, including subclasses such as
     * buttons, are read, containers are recursed into, and any other leaf adds nothing.
     */
    private fun texts(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    /**
     * Collects every semantics node of every Compose root in the view tree, depth first, for
     * click() and semantics().
     */
    private fun nodes(view: View): List<SemanticsNode> {
        val out = mutableListOf<SemanticsNode>()
        fun walk(node: SemanticsNode) {
            out += node
            node.children.forEach(::walk)
        }
        fun find(v: View) {
            // The unmerged tree keeps each node's own properties, so a description is found on the
            // node that declares it rather than merged into a parent.
            if (v is ViewRootForTest) walk(v.semanticsOwner.unmergedRootSemanticsNode)
            if (v is ViewGroup) for (i in 0 until v.childCount) find(v.getChildAt(i))
        }
        find(view)
        return out
    }

    /**
     * contains() on the description list matches a whole entry, not a substring; single() throws
     * if zero or several nodes carry that entry, and a node without OnClick fails the lookup.
     */
    private fun click(view: View, description: String) = nodes(view)
        .single { it.config.getOrNull(SemanticsProperties.ContentDescription)?.contains(description) == true }
        .config[SemanticsActions.OnClick].action!!.invoke()

    /**
     * Flattens each node's content descriptions and the plain text of its Text values into one
     * list, so callers' contains() checks need exact strings.
     */
    private fun semantics(view: View): List<String> = nodes(view).flatMap { node ->
        node.config.getOrNull(SemanticsProperties.ContentDescription).orEmpty() +
            node.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text }
    }
}
