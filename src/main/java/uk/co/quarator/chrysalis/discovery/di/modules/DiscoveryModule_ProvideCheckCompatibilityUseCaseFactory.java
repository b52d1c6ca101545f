/*
 * Supplies a CheckCompatibilityUseCase by passing three dependencies to DiscoveryModule.INSTANCE.
 * The graph builds the factory with create or the constructor, which keep the three providers.
 * Each get() call resolves them and sends the values through the static
 * provideCheckCompatibilityUseCase, which callers that already hold the dependencies can also use.
 * The empty ScopeMetadata marks the binding as unscoped, so nothing is cached and every get() asks
 * the module again.
 */
package uk.co.quarator.chrysalis.discovery.di.modules;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import uk.co.quarator.chrysalis.core.AppInfo;
import uk.co.quarator.chrysalis.core.remoteconfig.usecase.CheckCompatibilityUseCase;
import uk.co.quarator.chrysalis.core.sharedpreferences.PreferencesRepository;
import uk.co.quarator.nswapps.remoteconfig.news.AppConfigUseCase;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class DiscoveryModule_ProvideCheckCompatibilityUseCaseFactory implements Factory<CheckCompatibilityUseCase> {
  /**
   * Providers are kept instead of resolved values, so dependencies are looked up on each get()
   * rather than when the factory is built.
   */
  public final Provider<AppConfigUseCase> appConfigUseCaseProvider;

  public final Provider<AppInfo> appInfoProvider;

  public final Provider<PreferencesRepository> preferencesRepositoryProvider;

  public DiscoveryModule_ProvideCheckCompatibilityUseCaseFactory(
      Provider<AppConfigUseCase> appConfigUseCaseProvider,
      Provider<AppInfo> appInfoProvider,
      Provider<PreferencesRepository> preferencesRepositoryProvider) {
    this.appConfigUseCaseProvider = appConfigUseCaseProvider;
    this.appInfoProvider = appInfoProvider;
    this.preferencesRepositoryProvider = preferencesRepositoryProvider;
  }

  @Override
  public CheckCompatibilityUseCase get() {
    // Java evaluates arguments left to right, so the config provider is queried first and the
    // preferences provider last. An exception from any provider escapes before the module is
    // called.
    return provideCheckCompatibilityUseCase(appConfigUseCaseProvider.get(), appInfoProvider.get(), preferencesRepositoryProvider.get());
  }

  public static DiscoveryModule_ProvideCheckCompatibilityUseCaseFactory create(
      Provider<AppConfigUseCase> appConfigUseCaseProvider,
      Provider<AppInfo> appInfoProvider,
      Provider<PreferencesRepository> preferencesRepositoryProvider) {
    return new DiscoveryModule_ProvideCheckCompatibilityUseCaseFactory(appConfigUseCaseProvider, appInfoProvider, preferencesRepositoryProvider);
  }

  public static CheckCompatibilityUseCase provideCheckCompatibilityUseCase(
      AppConfigUseCase appConfigUseCase, AppInfo appInfo,
      PreferencesRepository preferencesRepository) {
    // checkNotNullFromProvides throws a NullPointerException if the module returns null, so a null
    // result never reaches an injection site.
    return Preconditions.checkNotNullFromProvides(DiscoveryModule.INSTANCE.provideCheckCompatibilityUseCase(appConfigUseCase, appInfo, preferencesRepository));
  }
}
