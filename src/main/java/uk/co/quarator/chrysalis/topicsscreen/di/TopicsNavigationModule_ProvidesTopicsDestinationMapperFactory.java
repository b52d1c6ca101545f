/*
 * Supplies the "Topics"-named DirectionsMapper from TopicsNavigationModule's object instance. With
 * no dependencies, one factory serves every caller. Each get calls the module method afresh, and a
 * null result throws through checkNotNullFromProvides.
 */
package uk.co.quarator.chrysalis.topicsscreen.di;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import uk.co.quarator.chrysalis.navigation.mapper.DirectionsMapper;

@ScopeMetadata
@QualifierMetadata("javax.inject.Named")
@DaggerGenerated
public final class TopicsNavigationModule_ProvidesTopicsDestinationMapperFactory implements Factory<DirectionsMapper> {
  @Override
  public DirectionsMapper get() {
    return providesTopicsDestinationMapper();
  }

  public static TopicsNavigationModule_ProvidesTopicsDestinationMapperFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static DirectionsMapper providesTopicsDestinationMapper() {
    return Preconditions.checkNotNullFromProvides(TopicsNavigationModule.INSTANCE.providesTopicsDestinationMapper());
  }

  public static final class InstanceHolder {
    /**
     * The JVM creates this instance only when create first touches InstanceHolder, with no locking
     * in code.
     */
    public static final TopicsNavigationModule_ProvidesTopicsDestinationMapperFactory INSTANCE = new TopicsNavigationModule_ProvidesTopicsDestinationMapperFactory();
  }
}
