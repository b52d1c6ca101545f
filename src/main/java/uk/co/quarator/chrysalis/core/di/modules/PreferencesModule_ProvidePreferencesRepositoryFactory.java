/*
 * Exposes SharedPreferencesRepository under its PreferencesRepository type.
 * PreferencesModule.providePreferencesRepository returns its argument as is, so callers asking for
 * the interface receive the SharedPreferencesRepository instance.
 */
package uk.co.quarator.chrysalis.core.di.modules;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import uk.co.quarator.chrysalis.core.sharedpreferences.PreferencesRepository;
import uk.co.quarator.chrysalis.core.sharedpreferences.SharedPreferencesRepository;

/**
 * Unscoped: each get() asks the providers again and builds a new value through PreferencesModule.
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class PreferencesModule_ProvidePreferencesRepositoryFactory implements Factory<PreferencesRepository> {
  // Whether callers share one repository depends on how SharedPreferencesRepository is bound;
  // neither this factory nor the module keeps an instance.
  public final Provider<SharedPreferencesRepository> preferencesRepositoryProvider;

  public PreferencesModule_ProvidePreferencesRepositoryFactory(Provider<SharedPreferencesRepository> preferencesRepositoryProvider) {
    this.preferencesRepositoryProvider = preferencesRepositoryProvider;
  }

  @Override
  public PreferencesRepository get() {
    return providePreferencesRepository(preferencesRepositoryProvider.get());
  }

  public static PreferencesModule_ProvidePreferencesRepositoryFactory create(Provider<SharedPreferencesRepository> preferencesRepositoryProvider) {
    return new PreferencesModule_ProvidePreferencesRepositoryFactory(preferencesRepositoryProvider);
  }

  public static PreferencesRepository providePreferencesRepository(SharedPreferencesRepository preferencesRepository) {
    // The module passes the value straight through, so this null check fails only if the
    // SharedPreferencesRepository provider itself yields null.
    return Preconditions.checkNotNullFromProvides(PreferencesModule.INSTANCE.providePreferencesRepository(preferencesRepository));
  }
}
