/*
 * Produces the ForceUpdateUseCase from the AppConfigUseCase, the AppInfo and the
 * FirebaseRemoteConfig instance. The factory stores three Providers and nothing else. get()
 * resolves them and passes them to the static provideForceUpdateUseCase, which calls CoreModule's
 * provides method and rejects a null result.
 */
package uk.co.quarator.chrysalis.core.di.modules;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import uk.co.quarator.chrysalis.core.AppInfo;
import uk.co.quarator.chrysalis.core.remoteconfig.usecase.ForceUpdateUseCase;
import uk.co.quarator.nswapps.remoteconfig.news.AppConfigUseCase;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class CoreModule_ProvideForceUpdateUseCaseFactory implements Factory<ForceUpdateUseCase> {
  public final Provider<AppConfigUseCase> appConfigUseCaseProvider;

  public final Provider<AppInfo> appInfoProvider;

  // Unlike the CheckCompatibilityUseCase factory, this one takes the FirebaseRemoteConfig itself
  // as its third input instead of a PreferencesRepository.
  public final Provider<FirebaseRemoteConfig> remoteConfigProvider;

  public CoreModule_ProvideForceUpdateUseCaseFactory(Provider<AppConfigUseCase> appConfigUseCaseProvider, Provider<AppInfo> appInfoProvider, Provider<FirebaseRemoteConfig> remoteConfigProvider) {
    this.appConfigUseCaseProvider = appConfigUseCaseProvider;
    this.appInfoProvider = appInfoProvider;
    this.remoteConfigProvider = remoteConfigProvider;
  }

  @Override
  public ForceUpdateUseCase get() {
    // Every call resolves all three providers and runs the module method again. The factory keeps
    // no earlier use case.
    return provideForceUpdateUseCase(appConfigUseCaseProvider.get(), appInfoProvider.get(), remoteConfigProvider.get());
  }

  public static CoreModule_ProvideForceUpdateUseCaseFactory create(Provider<AppConfigUseCase> appConfigUseCaseProvider, Provider<AppInfo> appInfoProvider, Provider<FirebaseRemoteConfig> remoteConfigProvider) {
    return new CoreModule_ProvideForceUpdateUseCaseFactory(appConfigUseCaseProvider, appInfoProvider, remoteConfigProvider);
  }

  public static ForceUpdateUseCase provideForceUpdateUseCase(AppConfigUseCase appConfigUseCase, AppInfo appInfo, FirebaseRemoteConfig remoteConfig) {
    // A caller that already has the three values can call this static method directly.
    return Preconditions.checkNotNullFromProvides(CoreModule.INSTANCE.provideForceUpdateUseCase(appConfigUseCase, appInfo, remoteConfig));
  }
}
