/*
 * Declares the single preferences contract that combines notification toggle access, the
 * OptimizelyPreferences members and app settings: onboarding, theme, discovery endpoint, custom
 * page URLs, rating prompt counters and A/B variation storage. Members are either properties or
 * getter and setter pairs, keyed by a Flag, a string key or an integer page key.
 */
package uk.co.quarator.chrysalis.core.sharedpreferences

import androidx.lifecycle.Lifecycle
import uk.co.quarator.android.optimizely.Flag
import uk.co.quarator.android.optimizely.OptimizelyPreferences
import uk.co.quarator.chrysalis.core.sharedpreferences.mapper.DiscoveryApiPreference

interface PreferencesRepository : NotificationsPreferencesRepository, OptimizelyPreferences {
    var remoteConfigAppVersion: Int

    var showOnboarding: Boolean

    // theme
    fun getDarkModePreference(): Int

    var isTopicsCarouselEnabled: Boolean

    // Optimizely stuff
    fun isForceDisabled(flag: Flag): Boolean

    fun setAudienceSegment(segment: String)

    fun clearAudienceSegment()

    fun getAudienceSegment(): String?

    fun registerListener(
        lifecycle: Lifecycle,
        keys: List<String>,
        onChange: () -> Unit
    )

    /**
     * These three methods return a type nested in SharedPreferencesRepository, which ties this
     * interface to that class.
     */
    fun setOptimizelyFlagSelectionDisabled(key: String): SharedPreferencesRepository.OptimizelyFlagSelection

    fun setOptimizelyFlagSelectionEnabled(key: String): SharedPreferencesRepository.OptimizelyFlagSelection

    fun getOptimizelyFlagSelection(key: String): SharedPreferencesRepository.OptimizelyFlagSelection

    fun forceDisable(
        flag: Flag,
        force: Boolean
    ) // end of optimizely stuff

    /**
     * Onboarding visibility is stored per integer key, separately from the single showOnboarding
     * property.
     */
    fun getShowOnboardingPage(prefsKey: Int): Boolean

    fun setShowOnboardingPage(
        prefsKey: Int,
        show: Boolean
    )

    fun resetOnboardingStatus()

    fun getCustomDiscoveryPageUrl(): String

    fun getCustomArticlePageUrl(): String

    fun getDiscoveryAPI(): DiscoveryApiPreference

    val isAutoPlayEnabled: Boolean

    val isAnalyticsEnabled: Boolean

    fun isNewArticleScreenEnabled(): Boolean

    /**
     * Like setHasSeenNotificationsDialog below, it takes no argument, so this contract can only
     * switch the value on, never back off.
     */
    fun setNewArticleScreenEnabled()

    fun getCustomWebPageUrl(): String

    fun getHasSeenNotificationsDialog(): Boolean

    fun setHasSeenNotificationsDialog()

    val isAblTestEnabled: Boolean

    fun setArticleFirstViewedTime(time: Long)

    fun setDiscoveryFirstViewedTime(time: Long)

    /**
     * Each has-check pairs with one of the Long getters and update methods below: first-seen date,
     * last reminder, and number of app starts.
     */
    fun hasRatingPromptFirstSeenValue(): Boolean

    fun hasRatingPromptReminderValue(): Boolean

    fun hasRatingPromptAppStartValue(): Boolean

    fun getRatingPromptFirstSeenDate(): Long

    fun getRatingPromptLastReminder(): Long

    fun getRatingPromptNumberOfAppStarts(): Long

    fun updateRatingPromptFirstSeenDate(currentTime: Long)

    fun updateRatingPromptLastReminder(currentTime: Long)

    fun updateRatingPromptNumberOfAppStarts(appStarts: Long)

    /**
     * Restated from OptimizelyPreferences; the getter returns a nullable pair of two strings.
     */
    override fun setABExperimentAndVariation(
        flag: Flag,
        variationKey: String
    )

    override fun getABExperimentAndVariation(): Pair<String, String>?

    override fun removeABExperimentAndVariation()

    fun isUserEnabledNotifications(): Boolean
}
