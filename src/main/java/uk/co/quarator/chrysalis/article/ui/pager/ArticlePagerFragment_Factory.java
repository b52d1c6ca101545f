/*
 * Dagger factory for ArticlePagerFragment, keeping a provider for its one dependency, the view
 * model factory; get resolves it and returns a new fragment through newInstance.
 */
package uk.co.quarator.chrysalis.article.ui.pager;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import uk.co.quarator.chrysalis.core.viewmodel.ViewModelFactory;

@ScopeMetadata
@QualifierMetadata("javax.inject.Named")
@DaggerGenerated
public final class ArticlePagerFragment_Factory implements Factory<ArticlePagerFragment> {
  public final Provider<ViewModelFactory> viewModelFactoryProvider;

  public ArticlePagerFragment_Factory(Provider<ViewModelFactory> viewModelFactoryProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  @Override
  public ArticlePagerFragment get() {
    // Resolved on each call, so each fragment gets whatever the provider returns at that moment.
    return newInstance(viewModelFactoryProvider.get());
  }

  public static ArticlePagerFragment_Factory create(Provider<ViewModelFactory> viewModelFactoryProvider) {
    return new ArticlePagerFragment_Factory(viewModelFactoryProvider);
  }

  /**
   * Builds the fragment from a view model factory already made.
   */
  public static ArticlePagerFragment newInstance(ViewModelFactory viewModelFactory) {
    return new ArticlePagerFragment(viewModelFactory);
  }
}
