/*
 * Supplies AnalyticsConfigurationProvider instances by calling
 * PreferencesProviderModule.provideAnalyticsConfigurationProvider with values taken from two other
 * providers. Nothing is cached: each get() asks both providers again, and the module builds a
 * fresh PreferencesAnalyticsProvider.
 */
package bbc.mobile.news.v3.common.provider.preferences;

import bbc.mobile.news.v3.common.provider.AnalyticsConfigurationProvider;
import bbc.mobile.news.v3.common.provider.MenuStateProvider;
import bbc.mobile.news.v3.common.util.AsyncInitialiser;
import bbc.mobile.news.v3.common.util.SharedPreferencesAccessor;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PreferencesProviderModule_ProvideAnalyticsConfigurationProviderFactory implements Factory<AnalyticsConfigurationProvider> {
    private final PreferencesProviderModule module;
    private final Provider<AsyncInitialiser<SharedPreferencesAccessor>> sharedPreferencesAccessorProvider;
    private final Provider<MenuStateProvider> menuStateProvider;

    public PreferencesProviderModule_ProvideAnalyticsConfigurationProviderFactory(PreferencesProviderModule module, Provider<AsyncInitialiser<SharedPreferencesAccessor>> sharedPreferencesAccessorProvider, Provider<MenuStateProvider> menuStateProvider) {
        // These null checks only run when Java assertions are enabled. Without them a null
        // argument is stored and only fails later, in get().
        assert module != null;
        this.module = module;
        assert sharedPreferencesAccessorProvider != null;
        this.sharedPreferencesAccessorProvider = sharedPreferencesAccessorProvider;
        assert menuStateProvider != null;
        this.menuStateProvider = menuStateProvider;
    }

    @Override
    public AnalyticsConfigurationProvider get() {
        // checkNotNull throws a NullPointerException with this message if the module method
        // returns null, so get() never hands out null.
        return Preconditions.checkNotNull(module.provideAnalyticsConfigurationProvider(sharedPreferencesAccessorProvider.get(), menuStateProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
    }

    /**
     * Static shorthand for the constructor that returns the factory typed as its interface.
     */
    public static Factory<AnalyticsConfigurationProvider> create(PreferencesProviderModule module, Provider<AsyncInitialiser<SharedPreferencesAccessor>> sharedPreferencesAccessorProvider, Provider<MenuStateProvider> menuStateProvider) {
        return new PreferencesProviderModule_ProvideAnalyticsConfigurationProviderFactory(module, sharedPreferencesAccessorProvider, menuStateProvider);
    }
}
