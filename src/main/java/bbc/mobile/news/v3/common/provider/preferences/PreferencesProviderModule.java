/*
 * Binds the preference-backed providers for analytics configuration and menu state, and the
 * accessor that both read from. The accessor method is @Singleton, so within a component both
 * providers share one AsyncInitialiser. The two provider methods are unscoped and build a new
 * object on each request.
 */
package bbc.mobile.news.v3.common.provider.preferences;

import android.content.Context;
import android.preference.PreferenceManager;

import bbc.mobile.news.v3.common.provider.AnalyticsConfigurationProvider;
import bbc.mobile.news.v3.common.provider.MenuStateProvider;
import bbc.mobile.news.v3.common.util.AsyncInitialiser;
import bbc.mobile.news.v3.common.util.SharedPreferencesAccessor;

import dagger.Provides;

import java.util.concurrent.Callable;

import javax.inject.Singleton;

@dagger.Module
public class PreferencesProviderModule {

    @Provides
    AnalyticsConfigurationProvider provideAnalyticsConfigurationProvider(AsyncInitialiser<SharedPreferencesAccessor> sharedPreferencesAccessor,
                                                                         MenuStateProvider menuStateProvider) {
        return new PreferencesAnalyticsProvider(sharedPreferencesAccessor, menuStateProvider);
    }

    @Provides
    MenuStateProvider provideMenuStateProvider(AsyncInitialiser<SharedPreferencesAccessor> sharedPreferencesAccessor) {
        return new PreferencesMenuStateProvider(sharedPreferencesAccessor);
    }

    @Provides
    @Singleton
    AsyncInitialiser<SharedPreferencesAccessor> provideSharedPreferencesAccessor(final Context context) {
        // The Callable puts off building the accessor until the AsyncInitialiser runs it. The
        // context is final so that the anonymous class can capture it.
        return new AsyncInitialiser<>(new Callable<SharedPreferencesAccessor>() {
            @Override
            public SharedPreferencesAccessor call() throws Exception {
                // Uses the app's default shared preferences file for this context.
                return new SharedPreferencesAccessor(context, PreferenceManager.getDefaultSharedPreferences(context));
            }
        }, true);
    }
}
