/*
 * Supplies the @Named("MyNews") DirectionsMapper. get() takes a BottomNavContext from its provider
 * and passes it to MyNewsNavigationModule.providesDestinationMapper. The context decides the
 * mapper's destinations, so the mapper built depends on the context the graph was created with.
 */
package uk.co.quarator.chrysalis.mynews.di.modules;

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
public final class MyNewsNavigationModule_ProvidesDestinationMapperFactory implements Factory<DirectionsMapper> {
  public final Provider<BottomNavContext> bottomNavContextProvider;

  public MyNewsNavigationModule_ProvidesDestinationMapperFactory(Provider<BottomNavContext> bottomNavContextProvider) {
    this.bottomNavContextProvider = bottomNavContextProvider;
  }

  @Override
  public DirectionsMapper get() {
    // The context is resolved anew on each call, and this class keeps no mapper.
    return providesDestinationMapper(bottomNavContextProvider.get());
  }

  public static MyNewsNavigationModule_ProvidesDestinationMapperFactory create(Provider<BottomNavContext> bottomNavContextProvider) {
    return new MyNewsNavigationModule_ProvidesDestinationMapperFactory(bottomNavContextProvider);
  }

  public static DirectionsMapper providesDestinationMapper(BottomNavContext bottomNavContext) {
    // A null from the module method throws a NullPointerException here instead of being injected.
    return Preconditions.checkNotNullFromProvides(MyNewsNavigationModule.INSTANCE.providesDestinationMapper(bottomNavContext));
  }
}
