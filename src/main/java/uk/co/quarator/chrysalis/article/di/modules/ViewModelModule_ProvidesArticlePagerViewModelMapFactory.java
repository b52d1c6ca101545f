/*
 * Wraps ViewModelModule.providesArticlePagerViewModelMap as a Factory<ViewModel>, so the
 * ArticlePagerViewModel can sit in the class-keyed view model map. Each get() call pulls one
 * ArticlePagerViewModel from the stored provider and upcasts it through the module function.
 * Nothing is cached here.
 */
package uk.co.quarator.chrysalis.article.di.modules;

import androidx.lifecycle.ViewModel;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import uk.co.quarator.chrysalis.article.ui.pager.ArticlePagerViewModel;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class ViewModelModule_ProvidesArticlePagerViewModelMapFactory implements Factory<ViewModel> {
  public final Provider<ArticlePagerViewModel> articlePagerViewModelProvider;

  public ViewModelModule_ProvidesArticlePagerViewModelMapFactory(Provider<ArticlePagerViewModel> articlePagerViewModelProvider) {
    this.articlePagerViewModelProvider = articlePagerViewModelProvider;
  }

  @Override
  public ViewModel get() {
    return providesArticlePagerViewModelMap(articlePagerViewModelProvider.get());
  }

  public static ViewModelModule_ProvidesArticlePagerViewModelMapFactory create(Provider<ArticlePagerViewModel> articlePagerViewModelProvider) {
    return new ViewModelModule_ProvidesArticlePagerViewModelMapFactory(articlePagerViewModelProvider);
  }

  /**
   * Works without a factory instance. Like get(), it throws through checkNotNullFromProvides when
   * the module function yields null, and otherwise returns the same object it was given.
   */
  public static ViewModel providesArticlePagerViewModelMap(ArticlePagerViewModel articlePagerViewModel) {
    return Preconditions.checkNotNullFromProvides(ViewModelModule.INSTANCE.providesArticlePagerViewModelMap(articlePagerViewModel));
  }
}
