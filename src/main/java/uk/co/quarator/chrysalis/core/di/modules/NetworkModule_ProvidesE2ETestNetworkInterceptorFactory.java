/*
 * Supplies the E2ETestNetworkInterceptor that both the main client and the no-cache client add. It
 * has no dependencies, so one factory instance from InstanceHolder serves every create() call.
 */
package uk.co.quarator.chrysalis.core.di.modules;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import uk.co.quarator.nswapps.networkinterceptor.E2ETestNetworkInterceptor;

/**
 * The scope is metadata only: get() builds a new value through NetworkModule every time, and the
 * component memoizes it.
 */
@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class NetworkModule_ProvidesE2ETestNetworkInterceptorFactory implements Factory<E2ETestNetworkInterceptor> {
  @Override
  public E2ETestNetworkInterceptor get() {
    // Without the component's Singleton caching, each get() here would give a new interceptor, and
    // the main client and the no-cache clients would no longer share one.
    return providesE2ETestNetworkInterceptor();
  }

  public static NetworkModule_ProvidesE2ETestNetworkInterceptorFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static E2ETestNetworkInterceptor providesE2ETestNetworkInterceptor() {
    // A null from the module becomes a NullPointerException.
    return Preconditions.checkNotNullFromProvides(NetworkModule.INSTANCE.providesE2ETestNetworkInterceptor());
  }

  public static final class InstanceHolder {
    public static final NetworkModule_ProvidesE2ETestNetworkInterceptorFactory INSTANCE = new NetworkModule_ProvidesE2ETestNetworkInterceptorFactory();
  }
}
