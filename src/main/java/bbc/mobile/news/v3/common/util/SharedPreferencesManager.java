/*
 * Reads and writes the app's settings in the default SharedPreferences of the application context
 * held by ContextManager. Most settings use keys resolved from string resources and go through a
 * new PrefsHelper on each call. Others use literal keys or keys supplied by the caller, and those
 * edit the store directly. All these keys share one store, so a caller-supplied key equal to
 * another setting's key reads and overwrites that setting. Writes use apply, so later reads in the
 * process see the new value at once while the disk write runs in the background.
 */
package bbc.mobile.news.v3.common.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.support.annotation.StringRes;

import bbc.mobile.news.v3.common.ContextManager;
import bbc.mobile.news.v3.common.R;

public class SharedPreferencesManager {

    /**
     * Static synchronized, so callers lock on the class object while the store is looked up; the
     * store comes from whatever context ContextManager holds at call time.
     */
    public static synchronized SharedPreferences getPreferences() {
        return PreferenceManager.getDefaultSharedPreferences(ContextManager.getContext());
    }

    /**
     * Builds a new helper over the same store on every call, so no helper is kept between calls;
     * every private get and set below delegates to it with a string-resource key id.
     */
    private static PrefsHelper getPrefsHelper() {
        return new PrefsHelper(ContextManager.getContext(), getPreferences());
    }

    private static void setBooleanPref(@StringRes int key, boolean value) {
        getPrefsHelper().setBooleanPref(key, value);
    }

    private static void setIntPref(@StringRes int key, int value) {
        getPrefsHelper().setIntPref(key, value);
    }

    private static void setStringPref(@StringRes int keyResId, String value) {
        getPrefsHelper().setStringPref(keyResId, value);
    }

    private static String getStringPref(@StringRes int keyResId, String defValue) {
        return getPrefsHelper().getStringPref(keyResId, defValue);
    }

    private static boolean getBooleanPref(@StringRes int keyResId, boolean defValue) {
        return getPrefsHelper().getBooleanPref(keyResId, defValue);
    }

    private static int getIntPref(@StringRes int keyResId, int defValue) {
        return getPrefsHelper().getIntPref(keyResId, defValue);
    }

    /**
     * The ad settings read through this helper method instead of getIntPref; how the stored value
     * becomes an int is decided by PrefsHelper.
     */
    private static int getAdIntPref(@StringRes int keyResId, int defValue) {
        return getPrefsHelper().getAdIntPref(keyResId, defValue);
    }

    /**
     * No default is passed, so the result for a missing key is whatever PrefsHelper returns.
     */
    private static int[] getIntArrayPref(@StringRes int keyResId) {
        return getPrefsHelper().getIntArrayPref(keyResId);
    }

    /**
     * Tells a widget setting that was never written apart from one written as false, which
     * getWidgetEnabled cannot do because it returns false for both.
     */
    public static boolean hasWidgetEnabledKey(){
        SharedPreferences prefs = getPreferences();
        return prefs.contains(ContextManager.getContext().getString(R.string.pref_key_show_widget));
    }

    public static void setWidgetEnabled(boolean enabled) {
        setBooleanPref(R.string.pref_key_show_widget, enabled);
    }

    public static boolean getWidgetEnabled() {
        return getBooleanPref(R.string.pref_key_show_widget, false);
    }

    public static boolean isAdvertTestModeEnabled() {
        return getBooleanPref(R.string.pref_key_internal_test_adverts, false);
    }

    public static void setAdvertTestMode(boolean enabled) {
        setBooleanPref(R.string.pref_key_internal_test_adverts, enabled);
    }

    /**
     * True only when the stored flag and both build-time flags are set; on any build where either
     * BuildConfigHelper flag is false this stays false, whatever setVendorMode stored.
     */
    public static boolean isVendorModeEnabled() {
        return getBooleanPref(R.string.pref_key_vendor_ads_enabled, false)
               && BuildConfigHelper.DISTRIBUTION_IS_INTERNAL && BuildConfigHelper.VERSION_IS_GNL;
    }

    public static void setVendorMode(boolean enabled) {
        setBooleanPref(R.string.pref_key_vendor_ads_enabled, enabled);
    }

    public static String getVendorSettingsVendorUID() {
        return getStringPref(R.string.pref_key_vendor_custom_uid, "");
    }

    /**
     * Reads a different key from getVendorSettingsVendorUID, though both fall back to the same
     * default.
     */
    public static String getInernalSettingsVendorUID() {
        return getStringPref(R.string.pref_key_internal_vendor_id, "");
    }

    public static int getAppVersionCode() {
        return getIntPref(R.string.app_version_code, 0);
    }

    public static void setAppVersionCode(int versionCode) {
        setIntPref(R.string.app_version_code, versionCode);
    }

    /**
     * Reads the same key as getAccessibilityModeEnabled, so the two always return the same value.
     */
    public static boolean isAccessibilityEnabled() {
        return getBooleanPref(R.string.pref_key_accessibility, false);
    }

    public static boolean isMyNewsByTopicCarouselEnabled() {
        return getBooleanPref(R.string.pref_key_my_news_by_topic_carousel, false);
    }

    public static void setMyNewsByTopicCarousel(boolean enabled) {
        setBooleanPref(R.string.pref_key_my_news_by_topic_carousel, enabled);
    }

    /**
     * When nothing is stored the default is the policy_default_value string resource, resolved on
     * each call; getUASEnvironment uses the same default.
     */
    public static String getSignInEnvironment() {
        return getStringPref(R.string.pref_key_internal_sign_in_environment, ContextManager.getContext().getString(R.string.policy_default_value));
    }

    public static String getUASEnvironment() {
        return getStringPref(R.string.pref_key_internal_uas_environment, ContextManager.getContext().getString(R.string.policy_default_value));
    }

    public static boolean hasSMPComponentEnabled(){
        return getBooleanPref(R.string.pref_key_internal_use_smp, false);
    }

    /**
     * Reads the store directly rather than through PrefsHelper; a missing key gives false.
     */
    public static boolean hasTestNewstreamContent() {
        Context ctx = ContextManager.getContext();
        String key = ctx.getString(R.string.pref_key_test_newstream_content);
        return getPreferences().getBoolean(key, false);
    }

    /**
     * The checks are ordered, so the carousel flag wins over compact mode: with both stored as
     * true the result is "carousels", and with neither it is "standard". Keys are resolved through
     * the given context, while the store comes from ContextManager.
     */
    public static String getMyNewsInterface(Context mContext) {
        String selectedInterface;
        if (SharedPreferencesManager.getPreferences().getBoolean(mContext.getString(R.string.pref_key_my_news_by_topic_carousel), false)) {
            selectedInterface = "carousels";
        } else if (SharedPreferencesManager.getPreferences().getBoolean(mContext.getString(R.string.pref_key_compact_mode), false)) {
            selectedInterface = "compact";
        } else {
            selectedInterface = "standard";
        }
        return selectedInterface;
    }

    /**
     * Defaults to true, so analytics stays on until the setting is stored as false.
     */
    public static boolean getAnalyticsEnabled() {
        return getBooleanPref(R.string.pref_key_allow_analytics, true);
    }

    public static boolean isAnalyticsSiteOverridden() {
        return getBooleanPref(R.string.pref_key_internal_override_analytics_site, false);
    }

    /**
     * The "test" default applies when no site is stored; the separate flag read by
     * isAnalyticsSiteOverridden is not checked here.
     */
    public static String getAnalyticsSiteOverride() {
        return getStringPref(R.string.pref_key_internal_analytics_site, "test");
    }

    /**
     * Opens a separate private store named by a string resource, distinct from the default store
     * getPreferences returns, so keys written there are not visible through the other methods.
     */
    public static SharedPreferences getWidgetSharedPreferences(Context context) {
        return context.getSharedPreferences(
                context.getString(R.string.pref_key_widget_shared_id), Context.MODE_PRIVATE);
    }

    /**
     * Uses the same literal key as setAppLastOpened and returns 0 when it was never written.
     */
    public static long getAppLastOpened() {
        return getPreferences().getLong("app_last_opened", 0);
    }

    public static void setAppLastOpened(long timeInMS) {
        SharedPreferences.Editor editor = getPreferences().edit();
        editor.putLong("app_last_opened", timeInMS);
        editor.apply();
    }

    public static boolean getPushNotificationsEnabled() {
        return getBooleanPref(R.string.pref_key_push_notifications, false);
    }

    public static void setPushNotificationsEnabled(boolean enabled) {
        setBooleanPref(R.string.pref_key_push_notifications, enabled);
    }

    /**
     * The setting is stored as a string: the default "0" yields 0 and "2" yields 2, but a
     * non-numeric stored value makes Integer.valueOf throw NumberFormatException, which reaches
     * the caller.
     */
    public static int getAutoPlaySetting() {
        return Integer.valueOf(getStringPref(R.string.pref_key_autoplay, "0"));
    }

    public static boolean getAccessibilityModeEnabled() {
        return getBooleanPref(R.string.pref_key_accessibility, false);
    }

    public static void setAccessibilityModeEnabled(boolean enabled) {
        setBooleanPref(R.string.pref_key_accessibility, enabled);
    }

    public static boolean hasAccessibilityPromptBeenShown() {
        return getBooleanPref(R.string.pref_key_accessibility_prompt, false);
    }

    public static void setAccessibilityPromptShown(boolean shown) {
        setBooleanPref(R.string.pref_key_accessibility_prompt, shown);
    }

    /**
     * Stored as a string and parsed here, so "1.3" gives 1.3f; a value that does not parse falls
     * back to 1 instead of throwing.
     */
    public static float getFontSize() {
        // 1 is the default
        float fontSize = 1f;

        try {
            fontSize = Float.parseFloat(getStringPref(R.string.pref_key_font_size, "1"));
        } catch (NumberFormatException nfe) {
            // Just return 1 as a number when we catch the exception
        }
        return fontSize;
    }

    public static void setFontSize(String fontSize) {
        setStringPref(R.string.pref_key_font_size, fontSize);
    }

    public static boolean getShouldSyncIfMobile() {
        return getBooleanPref(R.string.pref_key_sync_on_mobile, false);
    }

    /**
     * Returns the same value as getShouldSyncIfMobile under another name.
     */
    public static boolean getSyncOnMobile() {
        return getShouldSyncIfMobile();
    }

    /**
     * Defaults to true, so images are downloaded until the setting is turned off.
     */
    public static boolean getDownloadImages() {
        return getBooleanPref(R.string.pref_key_sync_images, true);
    }

    public static long getLastAppSync() {
        return getPreferences().getLong("app_last_sync", 0);
    }

    public static void setLastAppSync(long timeInMS) {
        SharedPreferences.Editor editor = getPreferences().edit();
        editor.putLong("app_last_sync", timeInMS);
        editor.apply();
    }

    /**
     * The caller's path itself is the key, and 400 is returned when nothing is stored under it.
     */
    public static int getImageBucketSize(String chefPath) {
        return getPreferences().getInt(chefPath, 400);
    }

    public static void setImageBucketSize(String chefPath, int size) {
        SharedPreferences.Editor editor = getPreferences().edit();
        editor.putInt(chefPath, size);
        editor.apply();
    }

    public static void setLargestImageSizesTally(String chefPath, int currentTally) {
        SharedPreferences.Editor editor = getPreferences().edit();
        editor.putInt(chefPath, currentTally);
        editor.apply();
    }

    /**
     * Keyed by the bare path as given; reads 0 when nothing is stored.
     */
    public static int getLargestImageSizesTally(String chefPath) {
        return getPreferences().getInt(chefPath, 0);
    }

    /**
     * Returned as the raw stored string without parsing, unlike getFontSize.
     */
    public static String getWidgetUpdatePeriod() {
        return getStringPref(R.string.pref_key_widget_update_period, "3600000");
    }

    public static boolean getNotificationSoundEnabled() {
        return getBooleanPref(R.string.pref_key_push_notifications_sound, true);
    }

    /**
     * Despite the name, returns the int stored under "push_first_ask", 0 when never written; the
     * matching setter takes a launch count.
     */
    public static int getPushNotificationPromptShown() {
        return getPreferences().getInt("push_first_ask", 0);
    }

    public static void setPushNotificationPromptShown(int launches) {
        SharedPreferences.Editor editor = getPreferences().edit();
        editor.putInt("push_first_ask", launches);
        editor.apply();
    }

    /**
     * A float under the literal key "userMessage", 0 when absent.
     */
    public static float getUserMessage() {
        return getPreferences().getFloat("userMessage", 0);
    }

    public static void setUserMessage(float message) {
        SharedPreferences.Editor editor = getPreferences().edit();
        editor.putFloat("userMessage", message);
        editor.apply();
    }

    /**
     * The etag of the search topics file whose topics are in the database, "default" for the
     * bundled copy, or null before any was written.
     */
    public static String getSearchEtag() {
        return getPreferences().getString("search_etag", null);
    }

    /**
     * Passing null here removes the entry, as SharedPreferences treats a null string that way,
     * which has the same effect as removeEtag.
     */
    public static void setSearchEtag(String etag) {
        getPreferences().edit().putString("search_etag", etag).apply();
    }

    /**
     * Afterwards getSearchEtag returns null again, as before any write.
     */
    public static void removeEtag() {
        getPreferences().edit().remove("search_etag").apply();
    }

    /**
     * How many topics of the current search file are written to the database so far.
     */
    public static int getWrittenTopics() {
        return getPreferences().getInt("search_written_topics", 0);
    }

    /**
     * Stored under its own literal key, separate from the total kept by setNumberOfTopics; reading
     * either before any write gives 0.
     */
    public static void setWrittenTopics(int count) {
        getPreferences().edit().putInt("search_written_topics", count).apply();
    }

    public static int getNumberOfTopics() {
        return getPreferences().getInt("search_number_of_topics", 0);
    }

    public static void setNumberOfTopics(int count) {
        getPreferences().edit().putInt("search_number_of_topics", count).apply();
    }

    /**
     * The caller supplies the key, so each distinct key holds its own flag; keys that are absent
     * read as false.
     */
    public static boolean getHasAddFollowError(String key) {
        return getPreferences().getBoolean(key, false);
    }

    public static void setHasAddFollowError(String key, boolean hasError) {
        SharedPreferences.Editor editor = getPreferences().edit();
        editor.putBoolean(key, hasError);
        editor.apply();
    }

    public static boolean getWearVibratePreference() {
        return getBooleanPref(R.string.pref_key_allow_wear_vibrate, true);
    }

    /**
     * Only ever writes true; nothing in this class clears the flag once it is set.
     */
    public static void setWearHintMenuShown(String key) {
        SharedPreferences.Editor editor = getPreferences().edit();
        editor.putBoolean(key, true);
        editor.apply();
    }

    public static boolean getWearHintMenuShown(String key) {
        return getPreferences().getBoolean(key, false);
    }

    /**
     * Returns a long stored under the literal key "launches", 0 before setAppFirstLaunch has run.
     */
    public static long getAppFirstLaunch() {
        return getPreferences().getLong("launches", 0);
    }

    public static void setAppFirstLaunch(long timeInMS) {
        SharedPreferences.Editor editor = getPreferences().edit();
        editor.putLong("launches", timeInMS);
        editor.apply();
    }

    /**
     * The literal key is the name already stored on devices, so renaming it would make this read
     * false for users who had set it.
     */
    public static boolean getLoadedCompactAtLeastOnce() {
        return getPreferences().getBoolean("loaded_compact_layouts_at_least_oonce", false);
    }

    public static void setLoadedCompactAtLeastOnce() {
        SharedPreferences.Editor editor = getPreferences().edit();
        editor.putBoolean("loaded_compact_layouts_at_least_oonce", true);
        editor.apply();
    }

    /**
     * Bypasses PrefsHelper: resolves the resource id through the ContextManager context and
     * returns null when the key is absent, so callers can tell an unset endpoint from any stored
     * string.
     */
    public static String getEndpointSource(int keyRid) {
        Context ctx = ContextManager.getContext();
        SharedPreferences preferences = SharedPreferencesManager.getPreferences();
        String key = ctx.getString(keyRid);
        return preferences.getString(key, null);
    }

    public static String getMediaSelectorEnvironment() {
        return getStringPref(R.string.pref_key_internal_endpoint_media_selector, "");
    }

    public static String getVisualJournalismBaseUrl() {
        return getStringPref(R.string.pref_key_internal_visual_journalism_base_url, null);
    }

    public static boolean getVariantTestingEnabled() {
        return getBooleanPref(R.string.pref_key_internal_enable_variant_testing, false);
    }

    public static boolean getVariantTestingEditorEnabled() {
        return getBooleanPref(R.string.pref_key_internal_enable_variant_testing_editor, false);
    }

    public static void setShownSurvey(String key, long lastShown) {
        getPreferences().edit().putLong(key, lastShown).apply();
    }

    /**
     * Despite the name, returns the stored long for the key, or the caller's default when it is
     * absent, not a boolean.
     */
    public static long hasShownSurvey(String key, long defaultValue) {
        return getPreferences().getLong(key, defaultValue);
    }

    /**
     * Short-circuits in order: when the flag is false none of the four string reads happen;
     * otherwise it is true only if client key, secret, GCM id and tag are all non-null.
     */
    public static boolean getTestPushNotificationEnabled() {
        return getBooleanPref(R.string.pref_key_internal_enable_push_notifications, false)
               && getClientKey() != null
               && getClientSecret() != null
               && getGCMId() != null
               && getNotificationTag() != null;
    }

    public static void setTestPushNotificationEnabled(boolean enabled) {
        setBooleanPref(R.string.pref_key_internal_enable_push_notifications, enabled);
    }

    public static String getClientKey() {
        return getStringPref(R.string.pref_key_notification_client_key, null);
    }

    public static void setClientKey(String clientKey) {
        setStringPref(R.string.pref_key_notification_client_key, clientKey);
    }

    public static String getClientSecret() {
        return getStringPref(R.string.pref_key_notification_secret, null);
    }

    public static String getGCMId() {
        return getStringPref(R.string.pref_key_gcm_id, null);
    }

    public static String getNotificationTag() {
        return getStringPref(R.string.pref_key_notification_tag, null);
    }

    public static void setClientSecret(String clientSecret) {
        setStringPref(R.string.pref_key_notification_secret, clientSecret);
    }

    public static void setGCMId(String gcmId) {
        setStringPref(R.string.pref_key_gcm_id, gcmId);
    }

    public static void setNotificationTag(String notificationTag) {
        setStringPref(R.string.pref_key_notification_tag, notificationTag);
    }

    public static String getIChefEnvironment() {
        return getStringPref(R.string.pref_key_internal_endpoint_image_chef, "");
    }

    /**
     * Compares the stored policy endpoint with the built_in string resource by equality, so only
     * an exact match counts as built in.
     */
    public static boolean isPolicyFileBuiltIn() {
        String builtinValue = ContextManager.getContext().getString(R.string.built_in);
        return builtinValue.equals(getStringPref(R.string.pref_key_internal_endpoint_policy, ""));
    }

    public static int getMyNewsTabPreference() {
        return getIntPref(R.string.pref_key_myn_tab_preference, 0);
    }

    public static void setMyNewsTabPreference(int myNewsTab) {
        setIntPref(R.string.pref_key_myn_tab_preference, myNewsTab);
    }

    /**
     * The fallback depends on DeviceUtils.isTablet at call time, giving a tablet or a phone test
     * unit id when none is stored.
     */
    public static String getAdUnitId() {
        return getStringPref(R.string.pref_key_internal_ad_unit_id, DeviceUtils.isTablet()
                ? "Test_BBCNewsAppAndroidTablet"
                : "Test_BBCNewsAppAndroid");
    }

    public static boolean getInterstitialAdvertsEnabled() {
        return getBooleanPref(R.string.pref_key_internal_interstitials_enabled, true);
    }

    /**
     * Defaults to 0 when nothing is stored and is read through getAdIntPref like the other ad
     * integers.
     */
    public static int getInterstitialFrequency() {
        return getAdIntPref(R.string.pref_key_internal_interstitial_frequency, 0);
    }

    /**
     * With nothing stored, the limit is Integer.MAX_VALUE.
     */
    public static int getInterstitialAdsPerSession() {
        return getAdIntPref(R.string.pref_key_internal_interstitial_ads_per_session, Integer.MAX_VALUE);
    }

    public static boolean getArticleAdvertsEnabled() {
        return getBooleanPref(R.string.pref_key_internal_article_adverts_enabled, true);
    }

    public static boolean getVideoPrerollAdvertsEnabled() {
        return getBooleanPref(R.string.pref_key_internal_video_pre_roll_enabled, true);
    }

    /**
     * The position getters below pair a banner default of 1 with an MPU default of 3, except the
     * compact by-time pair, which defaults to 2 and 7.
     */
    public static int getArticleBannerAdPosition() {
        return getAdIntPref(R.string.pref_key_internal_article_advert_banner_position, 1);
    }

    public static int getArticleMpuAdPosition() {
        return getAdIntPref(R.string.pref_key_internal_article_advert_mpu_position, 3);
    }

    public static boolean getIndexAndMyNewsAdvertsEnabled() {
        return getBooleanPref(R.string.pref_key_internal_index_adverts_enabled, true);
    }

    public static int getMyNewsByTopicBannerAdPosition() {
        return getAdIntPref(R.string.pref_key_internal_my_news_by_topic_banner_position, 1);
    }

    public static int getMyNewsByTopicMpuAdPosition() {
        return getAdIntPref(R.string.pref_key_internal_my_news_by_topic_mpu_position, 3);
    }

    public static int getMyNewsByTopicBannerAdPositionCompact() {
        return getAdIntPref(R.string.pref_key_internal_my_news_by_topic_banner_position_compact, 1);
    }

    public static int getMyNewsByTopicMpuAdPositionCompact() {
        return getAdIntPref(R.string.pref_key_internal_my_news_by_topic_mpu_position_compact, 3);
    }

    public static int getMyNewsByTopicBannerAdPositionCarousel() {
        return getAdIntPref(R.string.pref_key_internal_my_news_by_topic_banner_position_carousel, 1);
    }

    public static int getMyNewsByTopicMpuAdPositionCarousel() {
        return getAdIntPref(R.string.pref_key_internal_my_news_by_topic_mpu_position_carousel, 3);
    }

    public static int getMyNewsByTimeBannerAdPosition() {
        return getAdIntPref(R.string.pref_key_internal_my_news_by_time_banner_position, 1);
    }

    public static int getMyNewsByTimeMpuAdPosition() {
        return getAdIntPref(R.string.pref_key_internal_my_news_by_time_mpu_position, 3);
    }

    public static int getMyNewsByTimeBannerAdPositionCompact() {
        return getAdIntPref(R.string.pref_key_internal_my_news_by_time_banner_position_compact, 2);
    }

    public static int getMyNewsByTimeMpuAdPositionCompact() {
        return getAdIntPref(R.string.pref_key_internal_my_news_by_time_mpu_position_compact, 7);
    }

    /**
     * Unlike the single-position getters this takes no default; the array and its contents come
     * from PrefsHelper.
     */
    public static int[] getNewstreamAdPosition() {
        return getIntArrayPref(R.string.pref_key_internal_newstream_ad_positions);

    }

    /**
     * The default id is returned as a string without parsing.
     */
    public static String getNewstreamNativeTemplateId() {
        return getStringPref(R.string.pref_key_internal_newstream_native_template_id, "10177338");
    }

    public static String getNewstreamSecondLevelAdUnit() {
        return getStringPref(R.string.pref_key_internal_newstream_second_level_ad_unit, "news_newstream_content");
    }
}
