/*
 * Supplies MenuStateProvider instances by passing the accessor from its provider to
 * PreferencesProviderModule.provideMenuStateProvider on each get() call, without caching the
 * result.
 */
package bbc.mobile.news.v3.common.provider.preferences;

import bbc.mobile.news.v3.common.provider.MenuStateProvider;
import bbc.mobile.news.v3.common.util.AsyncInitialiser;
import bbc.mobile.news.v3.common.util.SharedPreferencesAccessor;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PreferencesProviderModule_ProvideMenuStateProviderFactory implements Factory<MenuStateProvider> {
    private final PreferencesProviderModule module;
    private final Provider<AsyncInitialiser<SharedPreferencesAccessor>> sharedPreferencesAccessorProvider;

    public PreferencesProviderModule_ProvideMenuStateProviderFactory(PreferencesProviderModule module, Provider<AsyncInitialiser<SharedPreferencesAccessor>> sharedPreferencesAccessorProvider) {
        // Enforced only when Java assertions are enabled. With them off, a null module or provider
        // is kept and the failure shows up in get().
        assert module != null;
        this.module = module;
        assert sharedPreferencesAccessorProvider != null;
        this.sharedPreferencesAccessorProvider = sharedPreferencesAccessorProvider;
    }

    @Override
    public MenuStateProvider get() {
        // The accessor provider is asked again on every call. If the module returns null, a
        // NullPointerException with the message below is raised instead of null being returned.
        return Preconditions.checkNotNull(module.provideMenuStateProvider(sharedPreferencesAccessorProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<MenuStateProvider> create(PreferencesProviderModule module, Provider<AsyncInitialiser<SharedPreferencesAccessor>> sharedPreferencesAccessorProvider) {
        return new PreferencesProviderModule_ProvideMenuStateProviderFactory(module, sharedPreferencesAccessorProvider);
    }
}
