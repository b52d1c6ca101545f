/*
 * Gives the injection graph a SearchIsTablet by taking a Context from the supplied provider and
 * passing it to the SearchModule object's providesIsTablet. The component calls get(), while the
 * static create and providesIsTablet let it build the factory or reach the module without an
 * instance.
 */
package uk.co.quarator.chrysalis.search.di;

import android.content.Context;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

/**
 * Supplies the tablet flag from SearchModule. The component wraps this factory for the activity
 * scope, so the module is called once per component.
 */
@ScopeMetadata("uk.co.quarator.chrysalis.core.di.ActivityScope")
@QualifierMetadata("javax.inject.Named")
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class SearchModule_ProvidesIsTabletFactory implements Factory<SearchModule.SearchIsTablet> {
  public final Provider<Context> contextProvider;

  public SearchModule_ProvidesIsTabletFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public SearchModule.SearchIsTablet get() {
    // Each get() reads a fresh Context from the provider and asks the module again.
    return providesIsTablet(contextProvider.get());
  }

  public static SearchModule_ProvidesIsTabletFactory create(Provider<Context> contextProvider) {
    return new SearchModule_ProvidesIsTabletFactory(contextProvider);
  }

  public static SearchModule.SearchIsTablet providesIsTablet(Context context) {
    // A null from the module throws a NullPointerException here, so a null is never returned to
    // injection points.
    return Preconditions.checkNotNullFromProvides(SearchModule.INSTANCE.providesIsTablet(context));
  }
}
