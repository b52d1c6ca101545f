/*
 * Reads and writes app settings kept in one SharedPreferences store for PreferencesRepository
 * callers. Most keys are string resources, resolved through the Context on every call. Keys for
 * remote config, flag overrides, first-viewed times, rating prompts and A/B data are fixed
 * constants in the companion object instead. Most reads return a per-key default when nothing is
 * stored. Writes use apply, except a few that commit synchronously. registerListener ties a change
 * listener to a Lifecycle, so it is registered on ON_CREATE and removed on ON_DESTROY.
 */
package uk.co.quarator.chrysalis.core.sharedpreferences

import android.annotation.SuppressLint
import android.content.Context
import android.content.SharedPreferences
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import javax.inject.Inject
import uk.co.quarator.analytics.push_notifications.notificationsettings.NotificationToggle
import uk.co.quarator.analytics.push_notifications.notificationsettings.NotificationToggleState
import uk.co.quarator.analytics.push_notifications.notificationsettings.toBoolean
import uk.co.quarator.analytics.push_notifications.notificationsettings.toNotificationToggleState
import uk.co.quarator.android.optimizely.Flag
import uk.co.quarator.chrysalis.core.AppInfo
import uk.co.quarator.chrysalis.core.R
import uk.co.quarator.chrysalis.core.sharedpreferences.mapper.DarkModePreferenceMapper
import uk.co.quarator.chrysalis.core.sharedpreferences.mapper.DiscoveryApiPreference
import uk.co.quarator.chrysalis.core.sharedpreferences.mapper.DiscoveryApiPreferenceMapper

class SharedPreferencesRepository @Inject constructor(
    private val context: Context,
    private val sharedPreferences: SharedPreferences,
    private val darkModePreferenceMapper: DarkModePreferenceMapper,
    private val appInfo: AppInfo
) : PreferencesRepository {
    /**
     * Defaults to true, so the mode counts as on until setChrysalisModeEnabled stores false.
     */
    fun isChrysalisEnabled(): Boolean =
        sharedPreferences.getBoolean(context.getString(R.string.key_classic), true)

    /**
     * On by default; only a stored false under the push-notifications key turns it off.
     */
    override fun isUserEnabledNotifications(): Boolean {
        return sharedPreferences.getBoolean(
            context.getString(R.string.pref_key_push_notifications),
            true
        )
    }

    /**
     * Analytics stays on unless false has been stored.
     */
    override val isAnalyticsEnabled: Boolean
        get() = sharedPreferences.getBoolean(context.getString(R.string.key_analytics_enabled), true)
    override fun getDarkModePreference(): Int
        {
            // With no theme stored, the default string resource is returned, so the mapper gets
            // either the stored value or that default.
            val darkTheme = sharedPreferences.getString(
                context.getString(R.string.key_dark_theme),
                context.getString(R.string.settings_darkmode_default)
            )
            return darkModePreferenceMapper.map(darkTheme!!)
        }
    /**
     * Off by default, unlike most of the Boolean settings here.
     */
    override val isAblTestEnabled: Boolean
        get() = sharedPreferences.getBoolean(context.getString(R.string.key_abl_test_enabled), false)

    /**
     * Returns an empty string rather than null when no segment is stored; after
     * clearAudienceSegment it returns that empty string again.
     */
    override fun getAudienceSegment(): String? {
        val value = sharedPreferences.getString(
            context.getString(R.string.key_audience_segmentation),
            ""
        )
        return value
    }

    override fun getDiscoveryAPI(): DiscoveryApiPreference {
        // The live option is both the getString default and the fallback for a null result, so the
        // checked value is never null.
        val ablDiscoveryApiCheckedValue: String = sharedPreferences.getString(
            context.getString(R.string.key_abl_discovery_api_select),
            context.getString(R.string.value_abl_discovery_api_selection_abl_live)
        ) ?: context.getString(R.string.value_abl_discovery_api_selection_abl_live)
        // Each option string is resolved from resources and handed to the mapper together with the
        // checked value and the custom URL.
        val ablDiscoveryApiLiveValue: String =
            context.getString(R.string.value_abl_discovery_api_selection_abl_live)
        val ablDiscoveryApiTeamValue: String =
            context.getString(R.string.value_abl_discovery_api_selection_abl_team)
        val ablDiscoveryApiSpikeChannelValue: String =
            context.getString(R.string.value_abl_discovery_api_selection_abl_spike_channel)
        val ablDiscoveryApiCustomChannelValue: String =
            context.getString(R.string.value_abl_discovery_api_selection_custom)
        val ablDiscoveryApiShowcaseChannelValue: String =
            context.getString(R.string.value_abl_discovery_api_selection_showcase_channel)
        val customUrl = sharedPreferences.getString(
            context.getString(R.string.key_abl_discovery_page_custom_url),
            ""
        ).orEmpty()

        // The arguments are positional, and the custom URL sits before the showcase value, so
        // reordering them changes what the mapper receives.
        return DiscoveryApiPreferenceMapper.map(
            ablDiscoveryApiCheckedValue,
            ablDiscoveryApiLiveValue,
            ablDiscoveryApiTeamValue,
            ablDiscoveryApiSpikeChannelValue,
            ablDiscoveryApiCustomChannelValue,
            customUrl,
            ablDiscoveryApiShowcaseChannelValue
        )
    }

    /**
     * The suppression covers the commit in the getter below, which writes synchronously instead of
     * through apply.
     */
    @get:SuppressLint("ApplySharedPref")
    override val isAutoPlayEnabled: Boolean
        get() {
            val key = context.getString(R.string.key_autoplay_enabled)
            return try {
                readBoolean(key)
            } catch (e: ClassCastException) {
                // A value of another type is stored under this key; drop it and read the default
                sharedPreferences.edit().remove(key).commit()
                // The key was removed just before, so this second read returns the default false
                // instead of throwing again.
                readBoolean(key)
            }
        }

    @SuppressLint("ApplySharedPref")
    override fun setAudienceSegment(segment: String) {
        // commit writes synchronously and returns a success Boolean, which is ignored here.
        sharedPreferences
            .edit()
            .putString(context.getString(R.string.key_audience_segmentation), segment)
            .commit()
    }

    /**
     * Uses the same key as the custom URL that getDiscoveryAPI passes to its mapper.
     */
    override fun getCustomDiscoveryPageUrl(): String = sharedPreferences.getString(
        context.getString(R.string.key_abl_discovery_page_custom_url),
        ""
    ).orEmpty()

    override fun getCustomArticlePageUrl(): String = sharedPreferences.getString(
        context.getString(R.string.key_abl_article_page_custom_url),
        ""
    ).orEmpty()

    /**
     * Sets the value that isChrysalisEnabled reads, writing it synchronously through commit.
     */
    @SuppressLint("ApplySharedPref")
    fun setChrysalisModeEnabled(enabled: Boolean) {
        sharedPreferences
            .edit()
            .putBoolean(context.getString(R.string.key_classic), enabled)
            .commit()
    }

    override fun registerListener(lifecycle: Lifecycle, keys: List<String>, onChange: () -> Unit) {
        // Each call builds its own observer, and the listener is held as its field. The same
        // instance is therefore registered on create and unregistered on destroy.
        val lifecycleObserver = object : LifecycleObserver {
            private val listener: SharedPreferences.OnSharedPreferenceChangeListener =
                SharedPreferences.OnSharedPreferenceChangeListener { preferences, key ->
                    notifyIfKeyChanged(
                        keys,
                        onChange,
                        preferences,
                        key
                    )
                }

            // addObserver replays events up to the lifecycle's current state, so a lifecycle
            // already past ON_CREATE still registers the listener.
            @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
            fun onCreate() {
                sharedPreferences.registerOnSharedPreferenceChangeListener(listener)
            }

            @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
            fun onDestroy() {
                sharedPreferences.unregisterOnSharedPreferenceChangeListener(listener)
            }
        }
        lifecycle.addObserver(lifecycleObserver)
    }

    private fun notifyIfKeyChanged(
        keys: List<String>,
        onChange: () -> Unit,
        preferences: SharedPreferences,
        key: String?
    ) {
        // Fires only for listed keys: with keys [a, b], a change to b calls onChange and a change
        // to c does nothing. A null key never matches.
        if (keys.contains(key)) {
            onChange.invoke()
        }
    }

    /**
     * Either source counts: a legacy counter above zero reports the dialog as seen even if the
     * newer Boolean flag was never written.
     */
    override fun getHasSeenNotificationsDialog(): Boolean =
        readHasSeenNotificationsDialog() || readLegacyHasSeenNotificationsDialog()

    /**
     * Only ever stores true, and the legacy counter key is left untouched; no method in this class
     * sets the flag back to false.
     */
    override fun setHasSeenNotificationsDialog() {
        sharedPreferences
            .edit()
            .putBoolean(context.getString(R.string.key_has_seen_notifications_dialog), true)
            .apply()
    }

    /**
     * Onboarding shows by default; resetOnboardingStatus sets this back to true along with every
     * listed page.
     */
    override var showOnboarding: Boolean
        get() {
        return sharedPreferences.getBoolean(
            context.getString(R.string.key_onboarding_shown),
            true
        )
    }
        set(enabled) {
        sharedPreferences
            .edit()
            .putBoolean(context.getString(R.string.key_onboarding_shown), enabled)
            .apply()
    }

    fun getCustomDailyBriefingNotificationTime(): String {
        val value = sharedPreferences.getString(
            context.getString(R.string.key_db_notification_time),
            ""
        )
        // A null from getString becomes an empty string, so the result is never null.
        return value ?: ""
    }

    /**
     * False until setHasSeenNotificationsDialog has stored true.
     */
    private fun readHasSeenNotificationsDialog(): Boolean =
        sharedPreferences.getBoolean(
            context.getString(R.string.key_has_seen_notifications_dialog),
            false
        )

    // The legacy flag was stored as a counter
    private fun readLegacyHasSeenNotificationsDialog(): Boolean =
        sharedPreferences.getInt(
            context.getString(R.string.key_legacy_has_seen_notifications_dialog),
            0
        ) > 0

    /**
     * Returns false when the key is absent; a stored value of another type makes getBoolean throw
     * ClassCastException, which isAutoPlayEnabled catches.
     */
    private fun readBoolean(key: String) = sharedPreferences.getBoolean(key, false)

    override fun clearAudienceSegment() {
        // Once removed, getAudienceSegment falls back to its empty-string default.
        sharedPreferences.edit().remove(context.getString(R.string.key_audience_segmentation))
            .apply()
    }

    // The members below are those the newer PreferencesRepository adds to this older class.

    /**
     * The version code that remote config last asked the user to update to; the running version
     * until one is stored.
     */
    override var remoteConfigAppVersion: Int
        get() = sharedPreferences.getInt(KEY_REMOTE_CONFIG_APP_VERSION, appInfo.versionCode)
        set(value) = sharedPreferences.edit().putInt(KEY_REMOTE_CONFIG_APP_VERSION, value).apply()

    /**
     * Off until a value is set; the getter and setter share one resource key.
     */
    override var isTopicsCarouselEnabled: Boolean
        get() = sharedPreferences.getBoolean(
            context.getString(R.string.key_settings_preference_is_topics_carousel_enabled),
            false
        )
        set(value) = sharedPreferences.edit()
            .putBoolean(context.getString(R.string.key_settings_preference_is_topics_carousel_enabled), value)
            .apply()

    /**
     * The key is the prefix plus the flag's name, so renaming a flag leaves its stored override
     * under the old key.
     */
    override fun isForceDisabled(flag: Flag): Boolean =
        sharedPreferences.getBoolean(KEY_FORCE_DISABLED_PREFIX + flag.name, false)

    override fun forceDisable(flag: Flag, force: Boolean) {
        // Passing false stores false rather than removing the key; isForceDisabled reads false
        // either way.
        sharedPreferences.edit().putBoolean(KEY_FORCE_DISABLED_PREFIX + flag.name, force).apply()
    }

    /**
     * What the developer settings chose for an Optimizely flag; Optimizely decides until a choice
     * is stored.
     */
    override fun getOptimizelyFlagSelection(key: String): OptimizelyFlagSelection =
        sharedPreferences.getString(key, null)
            ?.let { stored -> OptimizelyFlagSelection.values().firstOrNull { it.name == stored } }
            ?: OptimizelyFlagSelection.USE_OPTIMIZELY

    override fun setOptimizelyFlagSelectionEnabled(key: String): OptimizelyFlagSelection =
        storeOptimizelyFlagSelection(key, OptimizelyFlagSelection.TRUE)

    /**
     * No method in this class stores USE_OPTIMIZELY, so a flag only returns to that choice if its
     * key is cleared elsewhere.
     */
    override fun setOptimizelyFlagSelectionDisabled(key: String): OptimizelyFlagSelection =
        storeOptimizelyFlagSelection(key, OptimizelyFlagSelection.FALSE)

    /**
     * Stores the enum constant's name, which getOptimizelyFlagSelection matches back; a name no
     * constant matches reads as USE_OPTIMIZELY.
     */
    private fun storeOptimizelyFlagSelection(key: String, selection: OptimizelyFlagSelection): OptimizelyFlagSelection {
        sharedPreferences.edit().putString(key, selection.name).apply()
        return selection
    }

    /**
     * Each onboarding page is keyed by the string resource of its preference key and shows until
     * it is turned off.
     */
    override fun getShowOnboardingPage(prefsKey: Int): Boolean =
        sharedPreferences.getBoolean(context.getString(prefsKey), true)

    /**
     * prefsKey is a string resource id; the resolved string is the actual preference key.
     */
    override fun setShowOnboardingPage(prefsKey: Int, show: Boolean) {
        sharedPreferences.edit().putBoolean(context.getString(prefsKey), show).apply()
    }

    override fun resetOnboardingStatus() {
        showOnboarding = true
        // Only pages listed in ONBOARDING_PAGE_KEYS are reset, each through its own apply; any
        // other page key keeps its stored value.
        ONBOARDING_PAGE_KEYS.forEach { setShowOnboardingPage(it, true) }
    }

    override fun isNewArticleScreenEnabled(): Boolean =
        sharedPreferences.getBoolean(context.getString(R.string.key_new_article_screen_enabled), false)

    /**
     * Only ever stores true; no method in this class turns the new article screen off again.
     */
    override fun setNewArticleScreenEnabled() {
        sharedPreferences.edit().putBoolean(context.getString(R.string.key_new_article_screen_enabled), true).apply()
    }

    override fun getCustomWebPageUrl(): String =
        sharedPreferences.getString(context.getString(R.string.key_webpage_custom_url), "").orEmpty()

    /**
     * Goes through storeFirstTime, so only the first recorded time is kept.
     */
    override fun setArticleFirstViewedTime(time: Long) = storeFirstTime(KEY_ARTICLE_FIRST_VIEWED_TIME, time)

    override fun setDiscoveryFirstViewedTime(time: Long) = storeFirstTime(KEY_DISCOVERY_FIRST_VIEWED_TIME, time)

    /**
     * Only the first time is kept; later calls leave it as it is.
     */
    private fun storeFirstTime(key: String, time: Long) {
        // For example, a call with 1000 followed by one with 2000 leaves 1000 stored.
        if (!sharedPreferences.contains(key)) {
            sharedPreferences.edit().putLong(key, time).apply()
        }
    }

    /**
     * The has checks tell an absent value from a stored zero, since the getters below return 0L
     * for both.
     */
    override fun hasRatingPromptFirstSeenValue(): Boolean = sharedPreferences.contains(KEY_RATING_PROMPT_FIRST_SEEN)

    override fun hasRatingPromptReminderValue(): Boolean = sharedPreferences.contains(KEY_RATING_PROMPT_LAST_REMINDER)

    override fun hasRatingPromptAppStartValue(): Boolean = sharedPreferences.contains(KEY_RATING_PROMPT_APP_STARTS)

    override fun getRatingPromptFirstSeenDate(): Long = sharedPreferences.getLong(KEY_RATING_PROMPT_FIRST_SEEN, 0L)

    override fun getRatingPromptLastReminder(): Long = sharedPreferences.getLong(KEY_RATING_PROMPT_LAST_REMINDER, 0L)

    override fun getRatingPromptNumberOfAppStarts(): Long = sharedPreferences.getLong(KEY_RATING_PROMPT_APP_STARTS, 0L)

    /**
     * Overwrites unconditionally, unlike the first-viewed times.
     */
    override fun updateRatingPromptFirstSeenDate(currentTime: Long) {
        sharedPreferences.edit().putLong(KEY_RATING_PROMPT_FIRST_SEEN, currentTime).apply()
    }

    override fun updateRatingPromptLastReminder(currentTime: Long) {
        sharedPreferences.edit().putLong(KEY_RATING_PROMPT_LAST_REMINDER, currentTime).apply()
    }

    override fun updateRatingPromptNumberOfAppStarts(appStarts: Long) {
        // Stores the count exactly as given; this method does not increment it.
        sharedPreferences.edit().putLong(KEY_RATING_PROMPT_APP_STARTS, appStarts).apply()
    }

    /**
     * The A/B experiment (a flag's name) the user is in, and its variation.
     */
    override fun setABExperimentAndVariation(flag: Flag, variationKey: String) {
        // Both values go through one editor, so they are written in the same apply.
        sharedPreferences.edit()
            .putString(KEY_AB_EXPERIMENT, flag.name)
            .putString(KEY_AB_VARIATION, variationKey)
            .apply()
    }

    override fun getABExperimentAndVariation(): Pair<String, String>? {
        // Returns null unless both are stored: an experiment without a variation still yields
        // null.
        val experiment = sharedPreferences.getString(KEY_AB_EXPERIMENT, null) ?: return null
        val variation = sharedPreferences.getString(KEY_AB_VARIATION, null) ?: return null
        return experiment to variation
    }

    override fun removeABExperimentAndVariation() {
        // Clears both keys in one edit, so a later read returns null.
        sharedPreferences.edit().remove(KEY_AB_EXPERIMENT).remove(KEY_AB_VARIATION).apply()
    }

    /**
     * Each toggle is stored under its own key and is on until turned off.
     */
    override fun getNotificationToggleState(toggle: NotificationToggle): NotificationToggleState =
        sharedPreferences.getBoolean(toggle.key, true).toNotificationToggleState()

    override fun setNotificationToggleState(toggle: NotificationToggle, value: NotificationToggleState) {
        // Stored as a Boolean through toBoolean and turned back into a state by
        // toNotificationToggleState when read.
        sharedPreferences.edit().putBoolean(toggle.key, value.toBoolean()).apply()
    }

    /**
     * A developer's choice for an Optimizely flag: on, off, or as Optimizely decides.
     */
    enum class OptimizelyFlagSelection {
        /**
         * Constant names are what gets persisted; renaming one makes stored values read as
         * USE_OPTIMIZELY.
         */
        TRUE,
        FALSE,
        USE_OPTIMIZELY
    }

    companion object {
        /**
         * These literal keys are stored as-is; changing one leaves existing data under the old
         * key.
         */
        private const val KEY_REMOTE_CONFIG_APP_VERSION = "remote_config_app_version"
        private const val KEY_FORCE_DISABLED_PREFIX = "optimizely_force_disabled_"
        private const val KEY_ARTICLE_FIRST_VIEWED_TIME = "article_first_viewed_time"
        private const val KEY_DISCOVERY_FIRST_VIEWED_TIME = "discovery_first_viewed_time"
        private const val KEY_RATING_PROMPT_FIRST_SEEN = "rating_prompt_first_seen"
        private const val KEY_RATING_PROMPT_LAST_REMINDER = "rating_prompt_last_reminder"
        private const val KEY_RATING_PROMPT_APP_STARTS = "rating_prompt_app_starts"
        private const val KEY_AB_EXPERIMENT = "ab_experiment"
        private const val KEY_AB_VARIATION = "ab_variation"

        /**
         * String resource ids of the onboarding pages that resetOnboardingStatus turns back on.
         */
        private val ONBOARDING_PAGE_KEYS = listOf(
            R.string.key_show_onboarding_chrysalis_update,
            R.string.key_show_onboarding_notifications,
            R.string.key_show_onboarding_my_news,
            R.string.key_show_onboarding_cold_state
        )
    }
}
