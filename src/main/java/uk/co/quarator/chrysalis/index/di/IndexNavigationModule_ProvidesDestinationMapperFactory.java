/*
 * Supplies the "Index" DirectionsMapper. get reads a BottomNavContext from its provider and hands
 * it to the module object's method. providesDestinationMapper does the same for a context already
 * in hand.
 */
package uk.co.quarator.chrysalis.index.di;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;
import javax.inject.Provider;

import uk.co.quarator.chrysalis.core.bottomnav.BottomNavContext;
import uk.co.quarator.chrysalis.navigation.mapper.DirectionsMapper;

@ScopeMetadata
@QualifierMetadata("javax.inject.Named")
@DaggerGenerated
public final class IndexNavigationModule_ProvidesDestinationMapperFactory implements Factory<DirectionsMapper> {
  public final Provider<BottomNavContext> bottomNavContextProvider;

  public IndexNavigationModule_ProvidesDestinationMapperFactory(Provider<BottomNavContext> bottomNavContextProvider) {
    this.bottomNavContextProvider = bottomNavContextProvider;
  }

  @Override
  public DirectionsMapper get() {
    return providesDestinationMapper(bottomNavContextProvider.get());
  }

  public static IndexNavigationModule_ProvidesDestinationMapperFactory create(Provider<BottomNavContext> bottomNavContextProvider) {
    return new IndexNavigationModule_ProvidesDestinationMapperFactory(bottomNavContextProvider);
  }

  public static DirectionsMapper providesDestinationMapper(BottomNavContext bottomNavContext) {
    // INSTANCE is the module object's single instance, through which its method is called.
    // checkNotNullFromProvides throws if the module returns null, so no caller receives a null
    // mapper.
    return Preconditions.checkNotNullFromProvides(IndexNavigationModule.INSTANCE.providesDestinationMapper(bottomNavContext));
  }
}
