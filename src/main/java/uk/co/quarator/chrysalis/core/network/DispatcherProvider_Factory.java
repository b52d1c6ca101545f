/*
 * Dagger factory for DispatcherProvider, which has no dependencies, so one shared factory serves
 * every caller.
 */
package uk.co.quarator.chrysalis.core.network;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class DispatcherProvider_Factory implements Factory<DispatcherProvider> {
  @Override
  public DispatcherProvider get() {
    return newInstance();
  }

  public static DispatcherProvider_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static DispatcherProvider newInstance() {
    return new DispatcherProvider();
  }

  /**
   * The JVM initialises this holder class on the first read of INSTANCE, so the shared factory is
   * created lazily and only once.
   */
  public static final class InstanceHolder {
    public static final DispatcherProvider_Factory INSTANCE = new DispatcherProvider_Factory();
  }
}
