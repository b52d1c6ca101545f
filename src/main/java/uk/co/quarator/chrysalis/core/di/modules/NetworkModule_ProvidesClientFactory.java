/*
 * Assembles the main OkHttpClient from eight dependencies: the disk Cache, the shared
 * ConnectionPool and six interceptors. NetworkModule.providesClient adds the user-agent,
 * force-cache, request-header, telemetry and test interceptors as application interceptors in that
 * order, and the response-header interceptor as a network interceptor. The factory itself only
 * collects the dependencies and hands them over.
 */
package uk.co.quarator.chrysalis.core.di.modules;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import okhttp3.Cache;
import okhttp3.ConnectionPool;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;

import uk.co.quarator.chrysalis.core.network.ForceCacheInterceptor;
import uk.co.quarator.chrysalis.core.network.RequestHeaderInterceptor;
import uk.co.quarator.chrysalis.core.network.ResponseHeaderInterceptor;
import uk.co.quarator.chrysalis.core.network.UserAgentInterceptor;
import uk.co.quarator.nswapps.networkinterceptor.E2ETestNetworkInterceptor;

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
public final class NetworkModule_ProvidesClientFactory implements Factory<OkHttpClient> {
  // The Cache binding is Singleton-scoped in NetworkModule, so every main client built here uses
  // the same 10,485,760-byte cache directory.
  public final Provider<Cache> cacheProvider;

  // The pool is one object held by NetworkModule, so this client and the no-cache clients reuse
  // the same connections.
  public final Provider<ConnectionPool> connectionPoolProvider;

  public final Provider<UserAgentInterceptor> userAgentInterceptorProvider;

  // Added second, so it acts on each request after the user-agent interceptor and before the
  // request-header, telemetry and test interceptors.
  public final Provider<ForceCacheInterceptor> forceCacheInterceptorProvider;

  public final Provider<RequestHeaderInterceptor> requestHeaderInterceptorProvider;

  // As a network interceptor it sits between OkHttp's cache and the network, so it sees only
  // responses fetched over the network, never ones served from the cache.
  public final Provider<ResponseHeaderInterceptor> responseHeaderInterceptorProvider;

  // This unqualified Interceptor is filled by NetworkModule.provideTelemetryInterceptor, the only
  // provider of Interceptor in that module.
  public final Provider<Interceptor> telemetryInterceptorProvider;

  public final Provider<E2ETestNetworkInterceptor> e2eTestNetworkInterceptorProvider;

  public NetworkModule_ProvidesClientFactory(Provider<Cache> cacheProvider,
        Provider<ConnectionPool> connectionPoolProvider,
        Provider<UserAgentInterceptor> userAgentInterceptorProvider,
        Provider<ForceCacheInterceptor> forceCacheInterceptorProvider,
        Provider<RequestHeaderInterceptor> requestHeaderInterceptorProvider,
        Provider<ResponseHeaderInterceptor> responseHeaderInterceptorProvider,
        Provider<Interceptor> telemetryInterceptorProvider,
        Provider<E2ETestNetworkInterceptor> e2eTestNetworkInterceptorProvider) {
    this.cacheProvider = cacheProvider;
    this.connectionPoolProvider = connectionPoolProvider;
    this.userAgentInterceptorProvider = userAgentInterceptorProvider;
    this.forceCacheInterceptorProvider = forceCacheInterceptorProvider;
    this.requestHeaderInterceptorProvider = requestHeaderInterceptorProvider;
    this.responseHeaderInterceptorProvider = responseHeaderInterceptorProvider;
    this.telemetryInterceptorProvider = telemetryInterceptorProvider;
    this.e2eTestNetworkInterceptorProvider = e2eTestNetworkInterceptorProvider;
  }

  @Override
  public OkHttpClient get() {
    // Each get() builds a separate OkHttpClient, but through the shared pool and cache those
    // clients share connections and stored responses.
    return providesClient(cacheProvider.get(), connectionPoolProvider.get(),
          userAgentInterceptorProvider.get(), forceCacheInterceptorProvider.get(),
          requestHeaderInterceptorProvider.get(), responseHeaderInterceptorProvider.get(),
          telemetryInterceptorProvider.get(), e2eTestNetworkInterceptorProvider.get());
  }

  public static NetworkModule_ProvidesClientFactory create(Provider<Cache> cacheProvider,
        Provider<ConnectionPool> connectionPoolProvider,
        Provider<UserAgentInterceptor> userAgentInterceptorProvider,
        Provider<ForceCacheInterceptor> forceCacheInterceptorProvider,
        Provider<RequestHeaderInterceptor> requestHeaderInterceptorProvider,
        Provider<ResponseHeaderInterceptor> responseHeaderInterceptorProvider,
        Provider<Interceptor> telemetryInterceptorProvider,
        Provider<E2ETestNetworkInterceptor> e2eTestNetworkInterceptorProvider) {
    return new NetworkModule_ProvidesClientFactory(cacheProvider, connectionPoolProvider,
          userAgentInterceptorProvider, forceCacheInterceptorProvider,
          requestHeaderInterceptorProvider, responseHeaderInterceptorProvider,
          telemetryInterceptorProvider, e2eTestNetworkInterceptorProvider);
  }

  public static OkHttpClient providesClient(Cache cache, ConnectionPool connectionPool,
        UserAgentInterceptor userAgentInterceptor, ForceCacheInterceptor forceCacheInterceptor,
        RequestHeaderInterceptor requestHeaderInterceptor,
        ResponseHeaderInterceptor responseHeaderInterceptor, Interceptor telemetryInterceptor,
        E2ETestNetworkInterceptor e2eTestNetworkInterceptor) {
    // The order of the addInterceptor calls inside the module sets the chain order, not this
    // argument list. Keep this list in step with the parameters of providesClient.
    return Preconditions.checkNotNullFromProvides(NetworkModule.INSTANCE.providesClient(cache, connectionPool, userAgentInterceptor, forceCacheInterceptor, requestHeaderInterceptor, responseHeaderInterceptor, telemetryInterceptor, e2eTestNetworkInterceptor));
  }
}
