/*
 * Dagger factory that builds an AblConfigInteractor from a provider of the preferences repository.
 * Each get call fetches the repository from the provider and passes it to newInstance, so every
 * call yields a new interactor. create and the constructor only hold on to the provider.
 */
package uk.co.quarator.chrysalis.core.remoteconfig.usecase;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import uk.co.quarator.chrysalis.core.sharedpreferences.PreferencesRepository;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class AblConfigInteractor_Factory implements Factory<AblConfigInteractor> {
  public final Provider<PreferencesRepository> preferencesRepositoryProvider;

  public AblConfigInteractor_Factory(Provider<PreferencesRepository> preferencesRepositoryProvider) {
    this.preferencesRepositoryProvider = preferencesRepositoryProvider;
  }

  @Override
  public AblConfigInteractor get() {
    return newInstance(preferencesRepositoryProvider.get());
  }

  public static AblConfigInteractor_Factory create(
      Provider<PreferencesRepository> preferencesRepositoryProvider) {
    return new AblConfigInteractor_Factory(preferencesRepositoryProvider);
  }

  /**
   * Builds the interactor straight from a repository that the caller already holds, with no
   * provider involved.
   */
  public static AblConfigInteractor newInstance(PreferencesRepository preferencesRepository) {
    return new AblConfigInteractor(preferencesRepository);
  }
}
