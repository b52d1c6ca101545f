/*
 * Supplies a MonitoringRepository. get() reads the client, app info and app config providers, in
 * that order, and hands the three values to the static provideMonitoringRepository$core_release.
 * That method calls TelemetryServiceModule and rejects a null result. @QualifierMetadata names
 * NoCacheClient, so the OkHttpClient comes from the binding marked with that qualifier rather than
 * from a plain client binding.
 */
package uk.co.quarator.chrysalis.core.di.modules;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import okhttp3.OkHttpClient;

import uk.co.quarator.chrysalis.core.AppInfo;
import uk.co.quarator.nswapps.remoteconfig.news.AppConfigUseCase;
import uk.co.quarator.nswapps.telemetry.aws.network.MonitoringRepository;

/**
 * Unscoped: each get() asks the providers again and builds a new value through
 * TelemetryServiceModule.
 */
@ScopeMetadata
@QualifierMetadata("uk.co.quarator.chrysalis.core.di.NoCacheClient")
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class TelemetryServiceModule_ProvideMonitoringRepository$core_releaseFactory implements Factory<MonitoringRepository> {
  public final Provider<OkHttpClient> okHttpClientProvider;

  public final Provider<AppInfo> appInfoProvider;

  public final Provider<AppConfigUseCase> appConfigUseCaseProvider;

  public TelemetryServiceModule_ProvideMonitoringRepository$core_releaseFactory(Provider<OkHttpClient> okHttpClientProvider,
        Provider<AppInfo> appInfoProvider, Provider<AppConfigUseCase> appConfigUseCaseProvider) {
    this.okHttpClientProvider = okHttpClientProvider;
    this.appInfoProvider = appInfoProvider;
    this.appConfigUseCaseProvider = appConfigUseCaseProvider;
  }

  @Override
  public MonitoringRepository get() {
    // Each provider is read on every call, before the module runs.
    return provideMonitoringRepository$core_release(okHttpClientProvider.get(),
          appInfoProvider.get(), appConfigUseCaseProvider.get());
  }

  public static TelemetryServiceModule_ProvideMonitoringRepository$core_releaseFactory create(Provider<OkHttpClient> okHttpClientProvider,
        Provider<AppInfo> appInfoProvider, Provider<AppConfigUseCase> appConfigUseCaseProvider) {
    // Only stores the providers; nothing is built until get().
    return new TelemetryServiceModule_ProvideMonitoringRepository$core_releaseFactory(okHttpClientProvider,
          appInfoProvider, appConfigUseCaseProvider);
  }

  public static MonitoringRepository provideMonitoringRepository$core_release(OkHttpClient okHttpClient,
        AppInfo appInfo, AppConfigUseCase appConfigUseCase) {
    // The $core_release suffix matches the JvmName on the internal module function, which is how
    // this Java code can call it. checkNotNullFromProvides throws NullPointerException on a null
    // result.
    return Preconditions.checkNotNullFromProvides(TelemetryServiceModule.INSTANCE.provideMonitoringRepository$core_release(okHttpClient, appInfo, appConfigUseCase));
  }
}
