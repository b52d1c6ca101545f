/*
 * Hands out the one ConnectionPool that NetworkModule creates when it is first loaded, so all of
 * the module's clients share connections.
 */
package uk.co.quarator.chrysalis.core.di.modules;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import okhttp3.ConnectionPool;

/**
 * Unscoped and without dependencies: one factory instance serves every caller, and each get() asks
 * NetworkModule for the value.
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class NetworkModule_ProvidesConnectionPoolFactory implements Factory<ConnectionPool> {
  @Override
  public ConnectionPool get() {
    // No pool is made here; each get() returns the same object held in NetworkModule's field.
    return providesConnectionPool();
  }

  public static NetworkModule_ProvidesConnectionPoolFactory create() {
    // The holder class delays creating the single factory instance until create() first runs.
    return InstanceHolder.INSTANCE;
  }

  public static ConnectionPool providesConnectionPool() {
    return Preconditions.checkNotNullFromProvides(NetworkModule.INSTANCE.providesConnectionPool());
  }

  public static final class InstanceHolder {
    public static final NetworkModule_ProvidesConnectionPoolFactory INSTANCE = new NetworkModule_ProvidesConnectionPoolFactory();
  }
}
