/*
 * Supplies a @Named DirectionsMapper from TopStoriesNavigationModule.INSTANCE. It needs no
 * dependencies, so one shared factory instance is enough. get() still calls the module on every
 * request.
 */
package uk.co.quarator.chrysalis.discovery.di.modules;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import uk.co.quarator.chrysalis.navigation.mapper.DirectionsMapper;

@ScopeMetadata
@QualifierMetadata("javax.inject.Named")
@DaggerGenerated
public final class TopStoriesNavigationModule_ProvidesTopStoriesDestinationMapperFactory implements Factory<DirectionsMapper> {
  @Override
  public DirectionsMapper get() {
    return providesTopStoriesDestinationMapper();
  }

  public static TopStoriesNavigationModule_ProvidesTopStoriesDestinationMapperFactory create() {
    // Returns the same shared factory on every call instead of building a new one. This works
    // because the factory holds no state.
    return InstanceHolder.INSTANCE;
  }

  public static DirectionsMapper providesTopStoriesDestinationMapper() {
    return Preconditions.checkNotNullFromProvides(TopStoriesNavigationModule.INSTANCE.providesTopStoriesDestinationMapper());
  }

  public static final class InstanceHolder {
    /**
     * The JVM initializes InstanceHolder on its first access, so the shared factory is created
     * lazily and only once, without explicit locking.
     */
    public static final TopStoriesNavigationModule_ProvidesTopStoriesDestinationMapperFactory INSTANCE = new TopStoriesNavigationModule_ProvidesTopStoriesDestinationMapperFactory();
  }
}
