/*
 * Supplies a DirectionsMapper for injection by passing a BottomNavContext, fetched from the stored
 * provider, to SearchNavigationModule's provideDirectionMapper. get() resolves the context on each
 * call and then delegates to the static provideDirectionMapper, which callers that already hold a
 * context can also use.
 */
package uk.co.quarator.chrysalis.search.di;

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
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class SearchNavigationModule_ProvideDirectionMapperFactory implements Factory<DirectionsMapper> {
  public final Provider<BottomNavContext> contextProvider;

  public SearchNavigationModule_ProvideDirectionMapperFactory(
      Provider<BottomNavContext> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public DirectionsMapper get() {
    // The context is pulled here rather than in the constructor, so building the factory never
    // forces a BottomNavContext into existence.
    return provideDirectionMapper(contextProvider.get());
  }

  public static SearchNavigationModule_ProvideDirectionMapperFactory create(
      Provider<BottomNavContext> contextProvider) {
    return new SearchNavigationModule_ProvideDirectionMapperFactory(contextProvider);
  }

  public static DirectionsMapper provideDirectionMapper(BottomNavContext context) {
    // A null from the module method becomes an exception here instead of being returned to the
    // injection site.
    return Preconditions.checkNotNullFromProvides(SearchNavigationModule.INSTANCE.provideDirectionMapper(context));
  }
}
