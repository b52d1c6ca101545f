/*
 * Gives Dagger a Factory for ArticleDirectionsMapperFactory, whose constructor needs a
 * BottomNavContext. Each get() takes a BottomNavContext from the stored provider and builds a new
 * ArticleDirectionsMapperFactory through newInstance. Callers that already hold a context can call
 * newInstance directly. No instance is kept here, so any sharing comes from how this factory is
 * wrapped.
 */
package uk.co.quarator.chrysalis.article.mapper;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import uk.co.quarator.chrysalis.core.bottomnav.BottomNavContext;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class ArticleDirectionsMapperFactory_Factory implements Factory<ArticleDirectionsMapperFactory> {
  public final Provider<BottomNavContext> bottomNavContextProvider;

  public ArticleDirectionsMapperFactory_Factory(Provider<BottomNavContext> bottomNavContextProvider) {
    this.bottomNavContextProvider = bottomNavContextProvider;
  }

  @Override
  public ArticleDirectionsMapperFactory get() {
    return newInstance(bottomNavContextProvider.get());
  }

  public static ArticleDirectionsMapperFactory_Factory create(Provider<BottomNavContext> bottomNavContextProvider) {
    return new ArticleDirectionsMapperFactory_Factory(bottomNavContextProvider);
  }

  public static ArticleDirectionsMapperFactory newInstance(BottomNavContext bottomNavContext) {
    return new ArticleDirectionsMapperFactory(bottomNavContext);
  }
}
