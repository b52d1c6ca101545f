/*
 * Supplies a CheckCompatibilityUseCase from TopStoriesModule.INSTANCE, using an app config use
 * case, AppInfo and the preferences repository. create or the constructor stores the three
 * providers. get() resolves them in order and calls the static provideCheckCompatibilityUseCase,
 * which enforces a non-null result. Without a scope, no instance is kept, and each get() produces
 * whatever the module returns for that call.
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
public final class TopStoriesModule_ProvideCheckCompatibilityUseCaseFactory implements Factory<CheckCompatibilityUseCase> {
  /**
   * Each field is a provider, not the dependency, so a lookup happens on every get() call.
   */
  public final Provider<AppConfigUseCase> appConfigUseCaseProvider;

  public final Provider<AppInfo> appInfoProvider;

  public final Provider<PreferencesRepository> preferencesRepositoryProvider;

  public TopStoriesModule_ProvideCheckCompatibilityUseCaseFactory(
      Provider<AppConfigUseCase> appConfigUseCaseProvider,
      Provider<AppInfo> appInfoProvider,
      Provider<PreferencesRepository> preferencesRepositoryProvider) {
    this.appConfigUseCaseProvider = appConfigUseCaseProvider;
    this.appInfoProvider = appInfoProvider;
    this.preferencesRepositoryProvider = preferencesRepositoryProvider;
  }

  @Override
  public CheckCompatibilityUseCase get() {
    // Config is resolved first, then AppInfo, then preferences, following Java's left-to-right
    // argument evaluation. Any exception from a provider stops the call before the module runs.
    return provideCheckCompatibilityUseCase(appConfigUseCaseProvider.get(), appInfoProvider.get(), preferencesRepositoryProvider.get());
  }

  public static TopStoriesModule_ProvideCheckCompatibilityUseCaseFactory create(
      Provider<AppConfigUseCase> appConfigUseCaseProvider,
      Provider<AppInfo> appInfoProvider,
      Provider<PreferencesRepository> preferencesRepositoryProvider) {
    // Equivalent to the constructor. Every call creates a separate factory holding the given
    // providers.
    return new TopStoriesModule_ProvideCheckCompatibilityUseCaseFactory(appConfigUseCaseProvider, appInfoProvider, preferencesRepositoryProvider);
  }

  public static CheckCompatibilityUseCase provideCheckCompatibilityUseCase(
      AppConfigUseCase appConfigUseCase, AppInfo appInfo,
      PreferencesRepository preferencesRepository) {
    // checkNotNullFromProvides throws a NullPointerException if TopStoriesModule returns null, so
    // callers never receive a null use case.
    return Preconditions.checkNotNullFromProvides(TopStoriesModule.INSTANCE.provideCheckCompatibilityUseCase(appConfigUseCase, appInfo, preferencesRepository));
  }
}
