/*
 * Serves the ArticleLoaderViewModel entry of the view model map as a Dagger Factory<ViewModel>.
 * The constructor builds nothing. Each get() asks articleLoaderViewModelProvider for a view model,
 * and that provider decides whether the instance is new or shared. The result goes through
 * ViewModelModule.INSTANCE.providesArticleLoaderViewModelMap, which returns it unchanged as a
 * ViewModel. Preconditions.checkNotNullFromProvides turns a null from that function into an
 * exception.
 */
package uk.co.quarator.chrysalis.article.di.modules;

import androidx.lifecycle.ViewModel;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import uk.co.quarator.chrysalis.article.ui.nativeorweb.ArticleLoaderViewModel;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class ViewModelModule_ProvidesArticleLoaderViewModelMapFactory implements Factory<ViewModel> {
  public final Provider<ArticleLoaderViewModel> articleLoaderViewModelProvider;

  public ViewModelModule_ProvidesArticleLoaderViewModelMapFactory(Provider<ArticleLoaderViewModel> articleLoaderViewModelProvider) {
    this.articleLoaderViewModelProvider = articleLoaderViewModelProvider;
  }

  @Override
  public ViewModel get() {
    return providesArticleLoaderViewModelMap(articleLoaderViewModelProvider.get());
  }

  public static ViewModelModule_ProvidesArticleLoaderViewModelMapFactory create(Provider<ArticleLoaderViewModel> articleLoaderViewModelProvider) {
    return new ViewModelModule_ProvidesArticleLoaderViewModelMapFactory(articleLoaderViewModelProvider);
  }

  public static ViewModel providesArticleLoaderViewModelMap(ArticleLoaderViewModel articleLoaderViewModel) {
    return Preconditions.checkNotNullFromProvides(ViewModelModule.INSTANCE.providesArticleLoaderViewModelMap(articleLoaderViewModel));
  }
}
