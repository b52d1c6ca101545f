/*
 * Turns stored menu and sync settings into values for callers, reading each one through sync() on
 * the shared AsyncInitialiser of the preferences accessor.
 */
package bbc.mobile.news.v3.common.provider.preferences;

import bbc.mobile.news.v3.common.R;
import bbc.mobile.news.v3.common.provider.MenuStateProvider;
import bbc.mobile.news.v3.common.util.AsyncInitialiser;
import bbc.mobile.news.v3.common.util.SharedPreferencesAccessor;

public class PreferencesMenuStateProvider implements MenuStateProvider {

    private final AsyncInitialiser<SharedPreferencesAccessor> sharedPreferencesAccessor;

    public PreferencesMenuStateProvider(AsyncInitialiser<SharedPreferencesAccessor> sharedPreferencesAccessor) {
        this.sharedPreferencesAccessor = sharedPreferencesAccessor;
    }

    @Override
    public String getMyNewsInterface() {
        // The carousel flag wins over compact mode. Carousel true gives "carousels" whatever
        // compact holds, carousel false with compact true gives "compact", and both false or unset
        // give "standard". The compact key is only read when carousel is false.
        return sharedPreferencesAccessor.sync().getBoolean(R.string.pref_key_my_news_by_topic_carousel, false) ? "carousels"
                : sharedPreferencesAccessor.sync().getBoolean(R.string.pref_key_compact_mode, false) ? "compact" : "standard";
    }

    @Override
    public boolean isAccessibilityEnabled() {
        return sharedPreferencesAccessor.sync().getBoolean(R.string.pref_key_accessibility, false);
    }

    @Override
    public boolean getSyncOnMobile() {
        return sharedPreferencesAccessor.sync().getBoolean(R.string.pref_key_sync_on_mobile, false);
    }

    @Override
    public String getSyncPeriod() {
        // The default is given as a string resource id rather than a literal, and is passed to the
        // accessor's getString overload.
        return sharedPreferencesAccessor.sync().getString(R.string.pref_key_sync_period, R.string.new_default_bg_download_period);
    }
}
