/*
 * Builds the OkHttpClient qualified as NoCacheClient: the shared ConnectionPool with only the
 * user-agent and test interceptors, and no Cache, so responses are neither stored on disk nor read
 * from it. It is also the base that the telemetry-enabled no-cache client copies and extends.
 */
package uk.co.quarator.chrysalis.core.di.modules;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import okhttp3.ConnectionPool;
import okhttp3.OkHttpClient;

import uk.co.quarator.chrysalis.core.network.UserAgentInterceptor;
import uk.co.quarator.nswapps.networkinterceptor.E2ETestNetworkInterceptor;

/**
 * Unscoped: each get() asks the providers again and builds a new value through NetworkModule.
 */
@ScopeMetadata
@QualifierMetadata("uk.co.quarator.chrysalis.core.di.NoCacheClient")
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class NetworkModule_ProvidesNoCacheClientFactory implements Factory<OkHttpClient> {
  // This is the same pool as the main client's, so both reuse open connections even though only
  // one of them has a cache.
  public final Provider<ConnectionPool> connectionPoolProvider;

  public final Provider<UserAgentInterceptor> userAgentInterceptorProvider;

  public final Provider<E2ETestNetworkInterceptor> e2eTestNetworkInterceptorProvider;

  public NetworkModule_ProvidesNoCacheClientFactory(Provider<ConnectionPool> connectionPoolProvider,
        Provider<UserAgentInterceptor> userAgentInterceptorProvider,
        Provider<E2ETestNetworkInterceptor> e2eTestNetworkInterceptorProvider) {
    this.connectionPoolProvider = connectionPoolProvider;
    this.userAgentInterceptorProvider = userAgentInterceptorProvider;
    this.e2eTestNetworkInterceptorProvider = e2eTestNetworkInterceptorProvider;
  }

  @Override
  public OkHttpClient get() {
    // The user-agent interceptor is added before the test interceptor, so the test interceptor
    // sees each request after the user-agent step. Unlike the main client, there is no
    // force-cache, request-header or telemetry step.
    return providesNoCacheClient(connectionPoolProvider.get(), userAgentInterceptorProvider.get(),
          e2eTestNetworkInterceptorProvider.get());
  }

  public static NetworkModule_ProvidesNoCacheClientFactory create(Provider<ConnectionPool> connectionPoolProvider,
        Provider<UserAgentInterceptor> userAgentInterceptorProvider,
        Provider<E2ETestNetworkInterceptor> e2eTestNetworkInterceptorProvider) {
    return new NetworkModule_ProvidesNoCacheClientFactory(connectionPoolProvider,
          userAgentInterceptorProvider, e2eTestNetworkInterceptorProvider);
  }

  public static OkHttpClient providesNoCacheClient(ConnectionPool connectionPool,
        UserAgentInterceptor userAgentInterceptor,
        E2ETestNetworkInterceptor e2eTestNetworkInterceptor) {
    // A null from the module becomes a NullPointerException instead of an unusable client.
    return Preconditions.checkNotNullFromProvides(NetworkModule.INSTANCE.providesNoCacheClient(connectionPool, userAgentInterceptor, e2eTestNetworkInterceptor));
  }
}
