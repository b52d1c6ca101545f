/*
 * Builds a CheckCompatibilityUseCase from three inputs: the AppConfigUseCase, the app's AppInfo
 * and the PreferencesRepository. Each input is held as a Provider and is resolved only inside
 * get(), so creating this factory touches none of them. CoreModule's
 * provideCheckCompatibilityUseCase does the actual construction.
 */
package uk.co.quarator.chrysalis.core.di.modules;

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
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class CoreModule_ProvideCheckCompatibilityUseCaseFactory implements Factory<CheckCompatibilityUseCase> {
  public final Provider<AppConfigUseCase> appConfigUseCaseProvider;

  public final Provider<AppInfo> appInfoProvider;

  public final Provider<PreferencesRepository> preferencesRepositoryProvider;

  public CoreModule_ProvideCheckCompatibilityUseCaseFactory(Provider<AppConfigUseCase> appConfigUseCaseProvider, Provider<AppInfo> appInfoProvider, Provider<PreferencesRepository> preferencesRepositoryProvider) {
    this.appConfigUseCaseProvider = appConfigUseCaseProvider;
    this.appInfoProvider = appInfoProvider;
    this.preferencesRepositoryProvider = preferencesRepositoryProvider;
  }

  @Override
  public CheckCompatibilityUseCase get() {
    // The providers are resolved in constructor order: config, then app info, then preferences.
    // The module method runs again on every call, because the factory stores no result.
    return provideCheckCompatibilityUseCase(appConfigUseCaseProvider.get(), appInfoProvider.get(), preferencesRepositoryProvider.get());
  }

  public static CoreModule_ProvideCheckCompatibilityUseCaseFactory create(Provider<AppConfigUseCase> appConfigUseCaseProvider, Provider<AppInfo> appInfoProvider, Provider<PreferencesRepository> preferencesRepositoryProvider) {
    return new CoreModule_ProvideCheckCompatibilityUseCaseFactory(appConfigUseCaseProvider, appInfoProvider, preferencesRepositoryProvider);
  }

  public static CheckCompatibilityUseCase provideCheckCompatibilityUseCase(AppConfigUseCase appConfigUseCase, AppInfo appInfo, PreferencesRepository preferencesRepository) {
    // Static entry for a caller that already has all three values, so the providers are skipped. A
    // null result is rejected with NullPointerException.
    return Preconditions.checkNotNullFromProvides(CoreModule.INSTANCE.provideCheckCompatibilityUseCase(appConfigUseCase, appInfo, preferencesRepository));
  }
}
