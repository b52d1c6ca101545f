/*
 * Holds the compact view mode and the My News by-topic carousel setting, both backed by shared
 * preferences. Construction runs two one-time migrations, each guarded by a marker key, and then
 * caches compact mode in a field. Each setter writes only when the value changes. Analytics are
 * sent only when the action type is non-empty, and an EventBus event is posted so the rest of the
 * app can react.
 */
package bbc.mobile.news.v3.common.managers;

import bbc.mobile.news.v3.common.CommonManager;
import bbc.mobile.news.v3.common.ContextManager;
import bbc.mobile.news.v3.common.R;
import bbc.mobile.news.v3.common.analytics.Echo;
import bbc.mobile.news.v3.common.util.DeviceUtils;
import bbc.mobile.news.v3.common.util.EventBus;
import bbc.mobile.news.v3.common.util.SharedPreferencesManager;

public class UserPreferences {

    /**
     * Returns the lazily built single instance; the holder class, and so the constructor, first
     * runs on the first call.
     */
    public static UserPreferences get() {
        return SingletonHolder.instance;
    }

    /**
     * Cached copy of the compact mode preference; isCompactMode and setCompactMode read this
     * field, not the stored value.
     */
    private boolean compactMode;

    public UserPreferences() {
        String hasCheckedCompactModeCarouselPrefKey = ContextManager.getContext()
                .getString(R.string.pref_key_check_compact_mode);
        // Runs once: if compact mode was already on, the carousel is also turned on. The empty
        // action type skips analytics, but the change event is still posted.
        if (!SharedPreferencesManager.getPreferences().contains(hasCheckedCompactModeCarouselPrefKey)) {
            if (SharedPreferencesManager.getPreferences()
                    .getBoolean(ContextManager.getContext().getString(R.string.pref_key_compact_mode), false)) {
                setMyNewsByTopicCarousel(true, "");
            }
            // The marker is written whether or not the carousel was changed, so this check never
            // runs again.
            SharedPreferencesManager.getPreferences().edit()
                    .putBoolean(hasCheckedCompactModeCarouselPrefKey, true).apply();
        }

        String hasUpdatedDefaultBackgroundContentDownload = ContextManager.getContext()
                .getString(R.string.pref_key_updated_default_bg_content_download);
        if (!SharedPreferencesManager.getPreferences().contains(hasUpdatedDefaultBackgroundContentDownload)) {
            // Runs once: a stored sync period of exactly "10800", in any case, is replaced by the
            // new default period resource; any other value is left alone.
            if (SharedPreferencesManager.getPreferences().getString(ContextManager.getContext()
                    .getString(R.string.pref_key_sync_period), "").equalsIgnoreCase("10800")) {
                SharedPreferencesManager.getPreferences().edit().putString(ContextManager.getContext()
                        .getString(R.string.pref_key_sync_period), ContextManager.getContext()
                        .getString(R.string.new_default_bg_download_period)).apply();
            }
            SharedPreferencesManager.getPreferences().edit()
                    .putBoolean(hasUpdatedDefaultBackgroundContentDownload, true).apply();
        }

        final String compactModeKey = ContextManager.getContext().getString(R.string.pref_key_compact_mode);
        // Read after the migrations; defaults to false when the key is missing.
        compactMode = SharedPreferencesManager.getPreferences().getBoolean(compactModeKey, false);
    }

    public boolean isMyNewsByTopicCarouselEnabled() {
        return SharedPreferencesManager.isMyNewsByTopicCarouselEnabled();
    }

    /**
     * Compares with the stored value, so setting the same value writes nothing and posts no event.
     */
    public void setMyNewsByTopicCarousel(boolean newValue, String actionType) {
        boolean useMyNewsByTopicCarousel = isMyNewsByTopicCarouselEnabled();
        if (newValue != useMyNewsByTopicCarousel) {
            useMyNewsByTopicCarousel = newValue;
            SharedPreferencesManager.setMyNewsByTopicCarousel(useMyNewsByTopicCarousel);
            notifyMyNewsByTopicCarouselChange(useMyNewsByTopicCarousel, actionType);
        }
    }

    /**
     * Notifies the app when MyNewsByTopicCarousel status changes.
     * It also sends analytics. This method should only be used directly if the path
     * that leads to this is not using the setMyNewsByTopicCarousel(boolean, String) method.
     */
    public void notifyMyNewsByTopicCarouselChange(boolean useMyNewsByTopicCarousel, String actionType) {
        // An empty actionType sends no analytics, but the event below is always posted.
        if (actionType.length() > 0) {
            if (useMyNewsByTopicCarousel) {
                CommonManager.get().getAnalyticsManager().sendAction(actionType, "compact-viewing-carousel-mode-on", Echo.AnalyticsEventsHelper.emptyLabelMap());
            } else {
                CommonManager.get().getAnalyticsManager().sendAction(actionType, "compact-viewing-carousel-mode-off", Echo.AnalyticsEventsHelper.emptyLabelMap());
            }
        }
        EventBus.get().send(new EventBus.MyNewsByTopicCarouselChangedEvent());
    }

    public boolean isCompactMode() {
        // Tablets always report false, whatever the field holds.
        return !DeviceUtils.isTablet() && compactMode;
    }

    /*
     * set compact mode for phones only. Tablets always non-compact.
     */
    public void setCompactMode(boolean newValue, String actionType) {
        // On a tablet the field is forced to false without saving, sending analytics or posting an
        // event.
        if (DeviceUtils.isTablet()) {
            compactMode = false;
        } else if (newValue != compactMode) {
            compactMode = newValue;

            // Saved with a synchronous commit, unlike the apply calls in the constructor.
            SharedPreferencesManager.getPreferences().edit().putBoolean(ContextManager
                    .getContext().getString(R.string.pref_key_compact_mode), compactMode).commit();

            if (compactMode) {
                CommonManager.get().getAnalyticsManager().sendAction(actionType, "compact-viewing-mode-on", Echo.AnalyticsEventsHelper.emptyLabelMap());
            } else {
                CommonManager.get().getAnalyticsManager().sendAction(actionType, "compact-viewing-mode-off", Echo.AnalyticsEventsHelper.emptyLabelMap());
            }
            EventBus.get().send(new EventBus.CompactModeChangedEvent());
        }
    }

    public void toggleCompactMode() {
        // Flips the cached field; on a tablet setCompactMode only clears it, so the toggle has no
        // visible effect.
        setCompactMode(!compactMode, "double_tap");
    }

    // static inner class Singleton pattern implementation
    private static class SingletonHolder {
        /**
         * Class initialisation builds the instance once, so concurrent first calls to get() share
         * it.
         */
        static UserPreferences instance = new UserPreferences();
    }
}
