/*
 * Supplies the Popular DirectionsMapper from PopularNavigationModule to the Dagger graph. The
 * factory has no dependencies, so create() always returns the one instance held in InstanceHolder.
 * Each get() still calls the module again and returns whatever the module builds.
 */
package uk.co.quarator.chrysalis.popularsscreen.di;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import uk.co.quarator.chrysalis.navigation.mapper.DirectionsMapper;

@ScopeMetadata
@QualifierMetadata("javax.inject.Named")
@DaggerGenerated
public final class PopularNavigationModule_ProvidesPopularDestinationMapperFactory implements Factory<DirectionsMapper> {
  @Override
  public DirectionsMapper get() {
    return providesPopularDestinationMapper();
  }

  public static PopularNavigationModule_ProvidesPopularDestinationMapperFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static DirectionsMapper providesPopularDestinationMapper() {
    // A null from the module throws NullPointerException here rather than reaching an injection
    // site.
    return Preconditions.checkNotNullFromProvides(PopularNavigationModule.INSTANCE.providesPopularDestinationMapper());
  }

  /**
   * Java initialises this holder only when create() first reads INSTANCE, so the factory is built
   * lazily.
   */
  public static final class InstanceHolder {
    public static final PopularNavigationModule_ProvidesPopularDestinationMapperFactory INSTANCE = new PopularNavigationModule_ProvidesPopularDestinationMapperFactory();
  }
}
