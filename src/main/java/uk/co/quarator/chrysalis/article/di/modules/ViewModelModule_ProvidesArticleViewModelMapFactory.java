/*
 * Serves the NativeArticleViewModel entry of the view model map through methods named for
 * ArticleViewModel. Each get() call fetches the view model from nativeArticleViewModelProvider and
 * passes it through ViewModelModule.INSTANCE.providesArticleViewModelMap, which returns it as a
 * ViewModel. checkNotNullFromProvides raises an exception rather than letting a null into the map.
 * The static method takes the same path for an instance the caller already holds.
 */
package uk.co.quarator.chrysalis.article.di.modules;

import androidx.lifecycle.ViewModel;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import uk.co.quarator.chrysalis.article.ui.nativearticle.NativeArticleViewModel;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class ViewModelModule_ProvidesArticleViewModelMapFactory implements Factory<ViewModel> {
  public final Provider<NativeArticleViewModel> nativeArticleViewModelProvider;

  public ViewModelModule_ProvidesArticleViewModelMapFactory(Provider<NativeArticleViewModel> nativeArticleViewModelProvider) {
    this.nativeArticleViewModelProvider = nativeArticleViewModelProvider;
  }

  @Override
  public ViewModel get() {
    return providesArticleViewModelMap(nativeArticleViewModelProvider.get());
  }

  public static ViewModelModule_ProvidesArticleViewModelMapFactory create(Provider<NativeArticleViewModel> nativeArticleViewModelProvider) {
    return new ViewModelModule_ProvidesArticleViewModelMapFactory(nativeArticleViewModelProvider);
  }

  public static ViewModel providesArticleViewModelMap(NativeArticleViewModel nativeArticleViewModel) {
    return Preconditions.checkNotNullFromProvides(ViewModelModule.INSTANCE.providesArticleViewModelMap(nativeArticleViewModel));
  }
}
