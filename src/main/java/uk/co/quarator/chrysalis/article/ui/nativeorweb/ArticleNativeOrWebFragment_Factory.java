/*
 * Dagger factory for ArticleNativeOrWebFragment. It keeps providers for the view model factory and
 * the directions mapper factory. get resolves both providers and calls newInstance, so each call
 * returns a new fragment built with whatever the providers return then.
 */
package uk.co.quarator.chrysalis.article.ui.nativeorweb;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import uk.co.quarator.chrysalis.article.mapper.ArticleDirectionsMapperFactory;
import uk.co.quarator.chrysalis.core.viewmodel.ViewModelFactory;

@ScopeMetadata
@QualifierMetadata("javax.inject.Named")
@DaggerGenerated
public final class ArticleNativeOrWebFragment_Factory implements Factory<ArticleNativeOrWebFragment> {
  public final Provider<ViewModelFactory> viewModelFactoryProvider;

  public final Provider<ArticleDirectionsMapperFactory> articleDirectionsMapperFactoryProvider;

  /**
   * Stores the two providers without calling them, so neither dependency is made here.
   */
  public ArticleNativeOrWebFragment_Factory(Provider<ViewModelFactory> viewModelFactoryProvider, Provider<ArticleDirectionsMapperFactory> articleDirectionsMapperFactoryProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
    this.articleDirectionsMapperFactoryProvider = articleDirectionsMapperFactoryProvider;
  }

  @Override
  public ArticleNativeOrWebFragment get() {
    // View model factory first and mapper factory second, the same order as the Kotlin
    // constructor.
    return newInstance(viewModelFactoryProvider.get(), articleDirectionsMapperFactoryProvider.get());
  }

  /**
   * Wraps the providers in a new factory; nothing is resolved here.
   */
  public static ArticleNativeOrWebFragment_Factory create(Provider<ViewModelFactory> viewModelFactoryProvider, Provider<ArticleDirectionsMapperFactory> articleDirectionsMapperFactoryProvider) {
    return new ArticleNativeOrWebFragment_Factory(viewModelFactoryProvider, articleDirectionsMapperFactoryProvider);
  }

  /**
   * Builds the fragment from values already made; get ends here as well.
   */
  public static ArticleNativeOrWebFragment newInstance(ViewModelFactory viewModelFactory, ArticleDirectionsMapperFactory articleDirectionsMapperFactory) {
    return new ArticleNativeOrWebFragment(viewModelFactory, articleDirectionsMapperFactory);
  }
}
