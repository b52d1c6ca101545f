/*
 * Supplies a DirectionsMapper qualified with @Named, built by DiscoveryNavigationModule.INSTANCE
 * from the BottomNavContext that the single provider supplies. Each get() call resolves the
 * context again and asks the module for a new mapper, with no caching in this class.
 */
package uk.co.quarator.chrysalis.discovery.di.modules;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import uk.co.quarator.chrysalis.core.bottomnav.BottomNavContext;
import uk.co.quarator.chrysalis.navigation.mapper.DirectionsMapper;

@ScopeMetadata
@QualifierMetadata("javax.inject.Named")
@DaggerGenerated
public final class DiscoveryNavigationModule_ProvidesDiscoveryDestinationMapperFactory implements Factory<DirectionsMapper> {
  public final Provider<BottomNavContext> bottomNavContextProvider;

  public DiscoveryNavigationModule_ProvidesDiscoveryDestinationMapperFactory(
      Provider<BottomNavContext> bottomNavContextProvider) {
    this.bottomNavContextProvider = bottomNavContextProvider;
  }

  @Override
  public DirectionsMapper get() {
    // The BottomNavContext is fetched fresh on every call, so a context that changes between calls
    // is seen by the next mapper.
    return providesDiscoveryDestinationMapper(bottomNavContextProvider.get());
  }

  public static DiscoveryNavigationModule_ProvidesDiscoveryDestinationMapperFactory create(
      Provider<BottomNavContext> bottomNavContextProvider) {
    return new DiscoveryNavigationModule_ProvidesDiscoveryDestinationMapperFactory(bottomNavContextProvider);
  }

  public static DirectionsMapper providesDiscoveryDestinationMapper(
      BottomNavContext bottomNavContext) {
    // A null mapper from the module becomes a NullPointerException here rather than an injected
    // null.
    return Preconditions.checkNotNullFromProvides(DiscoveryNavigationModule.INSTANCE.providesDiscoveryDestinationMapper(bottomNavContext));
  }
}
