/*
 * Supplies MonitoringService to the dependency graph by wrapping TelemetryServiceModule's provider
 * method in a Factory. The factory holds four providers, and get() draws one value from each in
 * argument order: preferences, app config, monitoring repository, then app info. It passes them to
 * the static provide method, which calls the module singleton and turns a null result into an
 * exception. create() and the public constructor build the same factory. The static method serves
 * callers that already hold all four inputs.
 */
package uk.co.quarator.chrysalis.core.di.modules;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import uk.co.quarator.chrysalis.core.AppInfo;
import uk.co.quarator.chrysalis.core.sharedpreferences.PreferencesRepository;
import uk.co.quarator.nswapps.remoteconfig.news.AppConfigUseCase;
import uk.co.quarator.nswapps.telemetry.aws.network.MonitoringRepository;
import uk.co.quarator.nswapps.telemetry.service.MonitoringService;

/**
 * Unscoped: each get() asks the providers again and builds a new value through
 * TelemetryServiceModule.
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class TelemetryServiceModule_ProvideMonitoringService$core_releaseFactory implements Factory<MonitoringService> {
  // Sources for the module method's four inputs; each is set once by the constructor and read only
  // by get().
  public final Provider<PreferencesRepository> preferencesRepositoryProvider;

  public final Provider<AppConfigUseCase> appConfigUseCaseProvider;

  public final Provider<MonitoringRepository> monitoringRepositoryProvider;

  public final Provider<AppInfo> appInfoProvider;

  public TelemetryServiceModule_ProvideMonitoringService$core_releaseFactory(Provider<PreferencesRepository> preferencesRepositoryProvider,
        Provider<AppConfigUseCase> appConfigUseCaseProvider,
        Provider<MonitoringRepository> monitoringRepositoryProvider,
        Provider<AppInfo> appInfoProvider) {
    this.preferencesRepositoryProvider = preferencesRepositoryProvider;
    this.appConfigUseCaseProvider = appConfigUseCaseProvider;
    this.monitoringRepositoryProvider = monitoringRepositoryProvider;
    this.appInfoProvider = appInfoProvider;
  }

  @Override
  public MonitoringService get() {
    // All four providers are asked on every call and nothing is cached here, so each
    // MonitoringService is built from whatever those providers return at that moment.
    return provideMonitoringService$core_release(preferencesRepositoryProvider.get(),
          appConfigUseCaseProvider.get(), monitoringRepositoryProvider.get(),
          appInfoProvider.get());
  }

  // Only stores the providers; nothing is resolved until get() is called.
  public static TelemetryServiceModule_ProvideMonitoringService$core_releaseFactory create(Provider<PreferencesRepository> preferencesRepositoryProvider,
        Provider<AppConfigUseCase> appConfigUseCaseProvider,
        Provider<MonitoringRepository> monitoringRepositoryProvider,
        Provider<AppInfo> appInfoProvider) {
    return new TelemetryServiceModule_ProvideMonitoringService$core_releaseFactory(preferencesRepositoryProvider,
          appConfigUseCaseProvider, monitoringRepositoryProvider, appInfoProvider);
  }

  public static MonitoringService provideMonitoringService$core_release(PreferencesRepository preferencesRepository,
        AppConfigUseCase appConfigUseCase, MonitoringRepository monitoringRepository,
        AppInfo appInfo) {
    // checkNotNullFromProvides throws NullPointerException if the module returns null, so a null
    // never reaches an injection site; a non-null value passes through unchanged.
    return Preconditions.checkNotNullFromProvides(TelemetryServiceModule.INSTANCE.provideMonitoringService$core_release(preferencesRepository, appConfigUseCase, monitoringRepository, appInfo));
  }
}
