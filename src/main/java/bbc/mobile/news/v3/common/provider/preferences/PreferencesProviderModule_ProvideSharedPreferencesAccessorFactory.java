/*
 * Supplies the AsyncInitialiser that wraps the preferences accessor, by passing the Context from
 * its provider to PreferencesProviderModule.provideSharedPreferencesAccessor.
 */
package bbc.mobile.news.v3.common.provider.preferences;

import android.content.Context;

import bbc.mobile.news.v3.common.util.AsyncInitialiser;
import bbc.mobile.news.v3.common.util.SharedPreferencesAccessor;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PreferencesProviderModule_ProvideSharedPreferencesAccessorFactory implements Factory<AsyncInitialiser<SharedPreferencesAccessor>> {
    private final PreferencesProviderModule module;
    private final Provider<Context> contextProvider;

    public PreferencesProviderModule_ProvideSharedPreferencesAccessorFactory(PreferencesProviderModule module, Provider<Context> contextProvider) {
        // Only checked when Java assertions are enabled.
        assert module != null;
        this.module = module;
        assert contextProvider != null;
        this.contextProvider = contextProvider;
    }

    @Override
    public AsyncInitialiser<SharedPreferencesAccessor> get() {
        // The factory keeps no instance of its own. Every get() calls the module method, which
        // creates a new AsyncInitialiser, and a null return becomes a NullPointerException.
        return Preconditions.checkNotNull(module.provideSharedPreferencesAccessor(contextProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
    }

    /**
     * Static shorthand for the constructor.
     */
    public static Factory<AsyncInitialiser<SharedPreferencesAccessor>> create(PreferencesProviderModule module, Provider<Context> contextProvider) {
        return new PreferencesProviderModule_ProvideSharedPreferencesAccessorFactory(module, contextProvider);
    }
}
