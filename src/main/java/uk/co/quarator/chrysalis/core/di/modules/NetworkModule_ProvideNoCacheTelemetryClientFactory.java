/*
 * Builds the client qualified as NoCacheTelemetryEnabledClient from the NoCacheClient-qualified
 * OkHttpClient and the telemetry Interceptor. NetworkModule copies that client with newBuilder()
 * and appends the interceptor. The copy keeps the base client's connection pool, user-agent and
 * test interceptors, and has no cache; the base client stays unchanged.
 */
package uk.co.quarator.chrysalis.core.di.modules;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;

/**
 * Unscoped: each get() asks the providers again and builds a new value through NetworkModule.
 */
@ScopeMetadata
@QualifierMetadata({
    "uk.co.quarator.chrysalis.core.di.NoCacheTelemetryEnabledClient",
    "uk.co.quarator.chrysalis.core.di.NoCacheClient"
})
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class NetworkModule_ProvideNoCacheTelemetryClientFactory implements Factory<OkHttpClient> {
  // This provider must yield the NoCacheClient-qualified client, as the QualifierMetadata lists.
  // The cached main client here would give a telemetry client with a disk cache.
  public final Provider<OkHttpClient> noCacheClientProvider;

  public final Provider<Interceptor> telemetryInterceptorProvider;

  public NetworkModule_ProvideNoCacheTelemetryClientFactory(Provider<OkHttpClient> noCacheClientProvider,
        Provider<Interceptor> telemetryInterceptorProvider) {
    this.noCacheClientProvider = noCacheClientProvider;
    this.telemetryInterceptorProvider = telemetryInterceptorProvider;
  }

  @Override
  public OkHttpClient get() {
    // The telemetry interceptor is appended after the base client's interceptors, so it sees each
    // request after they have run on it.
    return provideNoCacheTelemetryClient(noCacheClientProvider.get(),
          telemetryInterceptorProvider.get());
  }

  public static NetworkModule_ProvideNoCacheTelemetryClientFactory create(Provider<OkHttpClient> noCacheClientProvider,
        Provider<Interceptor> telemetryInterceptorProvider) {
    return new NetworkModule_ProvideNoCacheTelemetryClientFactory(noCacheClientProvider,
          telemetryInterceptorProvider);
  }

  public static OkHttpClient provideNoCacheTelemetryClient(OkHttpClient noCacheClient,
        Interceptor telemetryInterceptor) {
    return Preconditions.checkNotNullFromProvides(NetworkModule.INSTANCE.provideNoCacheTelemetryClient(noCacheClient, telemetryInterceptor));
  }
}
