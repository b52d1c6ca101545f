/*
 * Lets Dagger call ViewModelModule.providesAppCoreArticleViewModelMap through its Factory
 * interface, for the AppCoreArticleViewModel entry of the view model map. get() takes an
 * AppCoreArticleViewModel from the stored provider and returns it typed as ViewModel. The static
 * providesAppCoreArticleViewModelMap does the same for an instance already in hand. Both routes
 * call the function on ViewModelModule.INSTANCE, the single instance of the Kotlin object, and
 * checkNotNullFromProvides throws if that function returns null.
 */
package uk.co.quarator.chrysalis.article.di.modules;

import androidx.lifecycle.ViewModel;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import uk.co.quarator.chrysalis.article.ui.appcorearticle.AppCoreArticleViewModel;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class ViewModelModule_ProvidesAppCoreArticleViewModelMapFactory implements Factory<ViewModel> {
  public final Provider<AppCoreArticleViewModel> appCoreArticleViewModelProvider;

  public ViewModelModule_ProvidesAppCoreArticleViewModelMapFactory(Provider<AppCoreArticleViewModel> appCoreArticleViewModelProvider) {
    this.appCoreArticleViewModelProvider = appCoreArticleViewModelProvider;
  }

  @Override
  public ViewModel get() {
    return providesAppCoreArticleViewModelMap(appCoreArticleViewModelProvider.get());
  }

  public static ViewModelModule_ProvidesAppCoreArticleViewModelMapFactory create(Provider<AppCoreArticleViewModel> appCoreArticleViewModelProvider) {
    return new ViewModelModule_ProvidesAppCoreArticleViewModelMapFactory(appCoreArticleViewModelProvider);
  }

  public static ViewModel providesAppCoreArticleViewModelMap(AppCoreArticleViewModel appCoreArticleViewModel) {
    return Preconditions.checkNotNullFromProvides(ViewModelModule.INSTANCE.providesAppCoreArticleViewModelMap(appCoreArticleViewModel));
  }
}
