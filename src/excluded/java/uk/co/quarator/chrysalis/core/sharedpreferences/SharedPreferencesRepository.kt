package uk.co.quarator.chrysalis.core.sharedpreferences

import android.annotation.SuppressLint
import android.content.Context
import android.content.SharedPreferences
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import javax.inject.Inject
import uk.co.quarator.chrysalis.core.R
import uk.co.quarator.chrysalis.core.feature.DeepLinkResolverUrlProvider
import uk.co.quarator.chrysalis.core.sharedpreferences.mapper.DarkModePreferenceMapper
import uk.co.quarator.chrysalis.core.sharedpreferences.mapper.DiscoveryApiPreference
import uk.co.quarator.chrysalis.core.sharedpreferences.mapper.DiscoveryApiPreferenceMapper

/**
 * Every key comes from a string resource. Renaming a resource value orphans whatever was already
 * saved under the old name.
 */
class SharedPreferencesRepository @Inject constructor(
    private val context: Context,
    private val sharedPreferences: SharedPreferences,
    private val darkModePreferenceMapper: DarkModePreferenceMapper,
    private val deepLinkResolverUrlProvider: DeepLinkResolverUrlProvider
) : PreferencesRepository {
    /**
     * Defaults to true until something is written under this key.
     */
    override fun isChrysalisEnabled(): Boolean =
        sharedPreferences.getBoolean(context.getString(R.string.key_classic), true)

    override fun isUserEnabledNotifications(): Boolean {
        return sharedPreferences.getBoolean(
            context.getString(R.string.pref_key_push_notifications),
            true
        )
    }

    override val isAnalyticsEnabled: Boolean
        get() = sharedPreferences.getBoolean(context.getString(R.string.key_analytics_enabled), true)
    override val darkModePreference: Int
        get() {
            // Falls back to the resource default when the key was never written.
            val darkTheme = sharedPreferences.getString(
                context.getString(R.string.key_dark_theme),
                context.getString(R.string.settings_darkmode_default)
            )
            return darkModePreferenceMapper.map(darkTheme!!)
        }
    override val isAblTestEnabled: Boolean
        get() = sharedPreferences.getBoolean(context.getString(R.string.key_abl_test_enabled), false)

    /**
     * Gives an empty string rather than null when no segment was stored.
     */
    override fun getAudienceSegment(): String? {
        val value = sharedPreferences.getString(
            context.getString(R.string.key_audience_segmentation),
            ""
        )
        return value
    }

    override fun getDiscoveryAPI(): DiscoveryApiPreference {
        // The Elvis repeats the live default so the mapper always receives a non-null selection.
        val ablDiscoveryApiCheckedValue: String = sharedPreferences.getString(
            context.getString(R.string.key_abl_discovery_api_select),
            context.getString(R.string.value_abl_discovery_api_selection_abl_live)
        ) ?: context.getString(R.string.value_abl_discovery_api_selection_abl_live)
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

        // The mapper takes the showcase value last, after customUrl. Argument order must match its
        // parameters.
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
     * Only AblTeam selects the team resolver. Every other choice, including custom and showcase,
     * uses the live resolver. The selection is re-read from preferences on each access.
     */
    override val linkResolverUrl: String
        get() = when (getDiscoveryAPI()) {
            DiscoveryApiPreference.AblLive -> {
                deepLinkResolverUrlProvider.provideLiveDeepLinkResolverUrl()
            }
            DiscoveryApiPreference.AblTeam -> {
                deepLinkResolverUrlProvider.provideTeamDeepLinkResolverUrl()
            }
            DiscoveryApiPreference.AblSpikeChannelUrl -> {
                deepLinkResolverUrlProvider.provideLiveDeepLinkResolverUrl()
            }
            DiscoveryApiPreference.ShowcaseUrl -> {
                deepLinkResolverUrlProvider.provideLiveDeepLinkResolverUrl()
            }
            is DiscoveryApiPreference.CustomAblUrl -> {
                deepLinkResolverUrlProvider.provideLiveDeepLinkResolverUrl()
            }
        }

    @get:SuppressLint("ApplySharedPref")
    override val isAutoPlayEnabled: Boolean
        get() {
            val key = context.getString(R.string.key_autoplay_enabled)
            // getBoolean throws ClassCastException when a non-boolean value is stored under this
            // key.
            return try {
                readBoolean(key)
            } catch (e: ClassCastException) {
                // A value of another type is stored under this key; drop it and read the default
                sharedPreferences.edit().remove(key).commit()
                // commit is synchronous, so the key is gone before this retry. The retry then
                // returns the false default.
                readBoolean(key)
            }
        }

    /**
     * commit blocks the calling thread until the write is on disk. The lint suppression accepts
     * that.
     */
    @SuppressLint("ApplySharedPref")
    override fun setAudienceSegment(segment: String) {
        sharedPreferences
            .edit()
            .putString(context.getString(R.string.key_audience_segmentation), segment)
            .commit()
    }

    override fun getCustomDiscoveryPageUrl(): String = sharedPreferences.getString(
        context.getString(R.string.key_abl_discovery_page_custom_url),
        ""
    ).orEmpty()

    override fun getCustomArticlePageUrl(): String = sharedPreferences.getString(
        context.getString(R.string.key_abl_article_page_custom_url),
        ""
    ).orEmpty()

    @SuppressLint("ApplySharedPref")
    override fun setChrysalisModeEnabled(enabled: Boolean) {
        sharedPreferences
            .edit()
            .putBoolean(context.getString(R.string.key_classic), enabled)
            .commit()
    }

    /**
     * The listener is registered on ON_CREATE and unregistered on ON_DESTROY. SharedPreferences
     * holds listeners weakly, so the observer field keeps it reachable while the lifecycle holds
     * the observer.
     */
    override fun registerListener(lifecycle: Lifecycle, keys: List<String>, onChange: () -> Unit) {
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
        // On newer Android, clear() reports a null key. A null key never matches, so clearing
        // preferences fires no callback.
        if (keys.contains(key)) {
            onChange.invoke()
        }
    }

    /**
     * Either source counts as seen, so a legacy counter alone still suppresses the dialog.
     */
    override fun getHasSeenNotificationsDialog(): Boolean =
        readHasSeenNotificationsDialog() || readLegacyHasSeenNotificationsDialog()

    /**
     * apply updates memory at once and writes to disk in the background, so an immediate read
     * already sees true.
     */
    override fun setHasSeenNotificationsDialog() {
        sharedPreferences
            .edit()
            .putBoolean(context.getString(R.string.key_has_seen_notifications_dialog), true)
            .apply()
    }

    /**
     * Defaults to true, so onboarding shows until it is explicitly disabled.
     */
    override fun getShowOnboarding(): Boolean {
        return sharedPreferences.getBoolean(
            context.getString(R.string.key_onboarding_shown),
            true
        )
    }

    override fun setShowOnboarding(enabled: Boolean) {
        sharedPreferences
            .edit()
            .putBoolean(context.getString(R.string.key_onboarding_shown), enabled)
            .apply()
    }

    /**
     * Never returns null. It is empty when nothing was stored.
     */
    override fun getCustomDailyBriefingNotificationTime(): String {
        val value = sharedPreferences.getString(
            context.getString(R.string.key_db_notification_time),
            ""
        )
        return value ?: ""
    }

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
     * Used by isAutoPlayEnabled both before and after the reset, so autoplay defaults to off.
     */
    private fun readBoolean(key: String) = sharedPreferences.getBoolean(key, false)

    override fun clearAudienceSegment() {
        sharedPreferences.edit().remove(context.getString(R.string.key_audience_segmentation))
            .apply()
    }
}
