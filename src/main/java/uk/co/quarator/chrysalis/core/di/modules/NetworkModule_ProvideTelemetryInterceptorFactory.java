/*
 * Wraps the MonitoringService in an AWSTelemetryInterceptor and exposes it as a plain OkHttp
 * Interceptor. This is the one that both the main client and the telemetry-enabled no-cache client
 * add.
 */
package uk.co.quarator.chrysalis.core.di.modules;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import okhttp3.Interceptor;

import uk.co.quarator.nswapps.telemetry.service.MonitoringService;

/**
 * Unscoped: each get() asks the providers again and builds a new value through NetworkModule.
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class NetworkModule_ProvideTelemetryInterceptorFactory implements Factory<Interceptor> {
  // The binding uses the unqualified Interceptor type, so any other unqualified Interceptor
  // binding in the same component would clash with it.
  public final Provider<MonitoringService> monitoringServiceProvider;

  public NetworkModule_ProvideTelemetryInterceptorFactory(Provider<MonitoringService> monitoringServiceProvider) {
    this.monitoringServiceProvider = monitoringServiceProvider;
  }

  @Override
  public Interceptor get() {
    // The main client and the telemetry client each call get(), so each gets its own
    // AWSTelemetryInterceptor over the value from the MonitoringService provider.
    return provideTelemetryInterceptor(monitoringServiceProvider.get());
  }

  public static NetworkModule_ProvideTelemetryInterceptorFactory create(Provider<MonitoringService> monitoringServiceProvider) {
    return new NetworkModule_ProvideTelemetryInterceptorFactory(monitoringServiceProvider);
  }

  public static Interceptor provideTelemetryInterceptor(MonitoringService monitoringService) {
    return Preconditions.checkNotNullFromProvides(NetworkModule.INSTANCE.provideTelemetryInterceptor(monitoringService));
  }
}
