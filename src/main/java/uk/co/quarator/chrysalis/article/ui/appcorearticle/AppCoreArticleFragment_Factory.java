/*
 * Builds AppCoreArticleFragment instances for Dagger, passing the one ViewModelFactory the
 * fragment's constructor takes. QualifierMetadata records a javax.inject.Named qualifier on that
 * dependency, so the provider given here is for the named binding. Each get() creates a new
 * fragment, and newInstance does the same for a factory already in hand.
 */
package uk.co.quarator.chrysalis.article.ui.appcorearticle;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import uk.co.quarator.chrysalis.core.viewmodel.ViewModelFactory;

@ScopeMetadata
@QualifierMetadata("javax.inject.Named")
@DaggerGenerated
public final class AppCoreArticleFragment_Factory implements Factory<AppCoreArticleFragment> {
  public final Provider<ViewModelFactory> viewModelFactoryProvider;

  public AppCoreArticleFragment_Factory(Provider<ViewModelFactory> viewModelFactoryProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  @Override
  public AppCoreArticleFragment get() {
    return newInstance(viewModelFactoryProvider.get());
  }

  public static AppCoreArticleFragment_Factory create(Provider<ViewModelFactory> viewModelFactoryProvider) {
    return new AppCoreArticleFragment_Factory(viewModelFactoryProvider);
  }

  public static AppCoreArticleFragment newInstance(ViewModelFactory viewModelFactory) {
    return new AppCoreArticleFragment(viewModelFactory);
  }
}
