/*
 * Answers analytics configuration questions from stored app settings and passes the My News
 * interface and accessibility questions on to the injected MenuStateProvider. Every preference
 * getter calls sync() on the AsyncInitialiser before each read, so no accessor reference is held
 * here.
 */
package bbc.mobile.news.v3.common.provider.preferences;

import bbc.mobile.news.v3.common.R;
import bbc.mobile.news.v3.common.provider.AnalyticsConfigurationProvider;
import bbc.mobile.news.v3.common.provider.MenuStateProvider;
import bbc.mobile.news.v3.common.util.AsyncInitialiser;
import bbc.mobile.news.v3.common.util.SharedPreferencesAccessor;

public class PreferencesAnalyticsProvider implements AnalyticsConfigurationProvider {
    private final AsyncInitialiser<SharedPreferencesAccessor> sharedPreferencesAccessor;
    private final MenuStateProvider menuStateProvider;

    public PreferencesAnalyticsProvider(AsyncInitialiser<SharedPreferencesAccessor> sharedPreferencesAccessor, MenuStateProvider menuStateProvider) {
        this.sharedPreferencesAccessor = sharedPreferencesAccessor;
        this.menuStateProvider = menuStateProvider;
    }

    @Override
    public boolean isAnalyticsSiteOverridden() {
        // Defaults to false, so the site override stays off until that key is stored as true.
        return sharedPreferencesAccessor.sync().getBoolean(R.string.pref_key_internal_override_analytics_site, false);
    }

    @Override
    public String getAnalyticsSiteOverride() {
        // Returned whatever the override flag holds; when nothing is stored the result is "test".
        return sharedPreferencesAccessor.sync().getString(R.string.pref_key_internal_analytics_site, "test");
    }

    @Override
    public boolean getAnalyticsEnabled() {
        // Defaults to true: analytics counts as allowed until the key is stored as false.
        return sharedPreferencesAccessor.sync().getBoolean(R.string.pref_key_allow_analytics, true);
    }

    @Override
    public String getMyNewsInterface() {
        return menuStateProvider.getMyNewsInterface();
    }

    @Override
    public boolean isAccessibilityEnabled() {
        return menuStateProvider.isAccessibilityEnabled();
    }
}
