/*
 * Exposes ListenNavigationModule's mapper function to Dagger as a Factory. The factory holds no
 * state, so create() always returns one shared instance. Each get() delegates to the static
 * method, which calls the module object and rejects a null result.
 */
package uk.co.quarator.chrysalis.listenscreen.di.modules;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import uk.co.quarator.chrysalis.navigation.mapper.DirectionsMapper;

@ScopeMetadata
@QualifierMetadata("javax.inject.Named")
@DaggerGenerated
public final class ListenNavigationModule_ProvidesDiscoveryDestinationMapperFactory implements Factory<DirectionsMapper> {
  @Override
  public DirectionsMapper get() {
    // Returns a new mapper on every call, because the module function builds one each time.
    return providesDiscoveryDestinationMapper();
  }

  public static ListenNavigationModule_ProvidesDiscoveryDestinationMapperFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static DirectionsMapper providesDiscoveryDestinationMapper() {
    // checkNotNullFromProvides throws NullPointerException if the module returns null, because a
    // @Provides method may not yield null.
    return Preconditions.checkNotNullFromProvides(ListenNavigationModule.INSTANCE.providesDiscoveryDestinationMapper());
  }

  /**
   * Holder idiom: the JVM builds INSTANCE only when this nested class is first used, which happens
   * on the first create() call.
   */
  public static final class InstanceHolder {
    public static final ListenNavigationModule_ProvidesDiscoveryDestinationMapperFactory INSTANCE = new ListenNavigationModule_ProvidesDiscoveryDestinationMapperFactory();
  }
}
