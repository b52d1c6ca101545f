/*
 * Dagger factory for BuildFeedUrlUseCase. It holds one provider per constructor dependency, and on
 * each get() it takes a value from every provider and passes them to the constructor through
 * newInstance. The factory caches nothing, so whether two use cases share their dependencies
 * depends on what those providers return.
 */
package uk.co.quarator.chrysalis.core.feed;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import uk.co.quarator.analytics.sign_in.SignInProvider;
import uk.co.quarator.chrysalis.core.remoteconfig.usecase.CheckCompatibilityUseCase;
import uk.co.quarator.chrysalis.core.sharedpreferences.PreferencesRepository;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class BuildFeedUrlUseCase_Factory implements Factory<BuildFeedUrlUseCase> {
  // The constructor only stores the providers, so no dependency is obtained until a use case is
  // asked for.
  public final Provider<SignInProvider> signInProviderProvider;

  public final Provider<GetEndpointUseCase> getEndpointUseCaseProvider;

  public final Provider<PreferencesRepository> preferencesRepositoryProvider;

  public final Provider<CheckCompatibilityUseCase> checkCompatibilityUseCaseProvider;

  public BuildFeedUrlUseCase_Factory(Provider<SignInProvider> signInProviderProvider, Provider<GetEndpointUseCase> getEndpointUseCaseProvider, Provider<PreferencesRepository> preferencesRepositoryProvider, Provider<CheckCompatibilityUseCase> checkCompatibilityUseCaseProvider) {
    this.signInProviderProvider = signInProviderProvider;
    this.getEndpointUseCaseProvider = getEndpointUseCaseProvider;
    this.preferencesRepositoryProvider = preferencesRepositoryProvider;
    this.checkCompatibilityUseCaseProvider = checkCompatibilityUseCaseProvider;
  }

  @Override
  public BuildFeedUrlUseCase get() {
    // Java evaluates the arguments left to right, so the sign-in provider is asked first and the
    // compatibility check last. A provider that throws ends the build before the later ones are
    // asked.
    return newInstance(signInProviderProvider.get(), getEndpointUseCaseProvider.get(), preferencesRepositoryProvider.get(), checkCompatibilityUseCaseProvider.get());
  }

  public static BuildFeedUrlUseCase_Factory create(Provider<SignInProvider> signInProviderProvider, Provider<GetEndpointUseCase> getEndpointUseCaseProvider, Provider<PreferencesRepository> preferencesRepositoryProvider, Provider<CheckCompatibilityUseCase> checkCompatibilityUseCaseProvider) {
    // Each call returns a new factory; only the factories without dependencies hand out one shared
    // instance.
    return new BuildFeedUrlUseCase_Factory(signInProviderProvider, getEndpointUseCaseProvider, preferencesRepositoryProvider, checkCompatibilityUseCaseProvider);
  }

  // Builds a use case from dependencies the caller already holds, with no providers involved.
  public static BuildFeedUrlUseCase newInstance(SignInProvider signInProvider, GetEndpointUseCase getEndpointUseCase, PreferencesRepository preferencesRepository, CheckCompatibilityUseCase checkCompatibilityUseCase) {
    return new BuildFeedUrlUseCase(signInProvider, getEndpointUseCase, preferencesRepository, checkCompatibilityUseCase);
  }
}
